/*
 * Binds each level-up task row with its name and its growth value.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.LevelUpBean;

import java.util.List;

/**
 * The tasks that raise the level, each with the growth value it gives.
 */
public class LevelUpAdapter extends BaseQuickAdapter<LevelUpBean.DataBean, BaseViewHolder> {

    public LevelUpAdapter(@Nullable List<LevelUpBean.DataBean> data) {
        super(R.layout.item_level_up_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelUpBean.DataBean item) {
        if (item == null) {
            return;
        }
        // A null task name shows as empty text.
        helper.setText(R.id.tv_level_task_name, item.getTaskName() == null ? "" : item.getTaskName());
        // The value is put after a plus sign: 20 shows "+20", and a negative value would read
        // "+-5".
        helper.setText(R.id.tv_level_task_value, "+" + item.getValue());
    }
}
