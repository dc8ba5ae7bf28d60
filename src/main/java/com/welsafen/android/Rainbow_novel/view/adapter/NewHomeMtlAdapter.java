/*
 * Binds plain BookItemBean rows, each showing a cover and a name. The list is capped at three
 * rows.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * 新版主题
 */
public class NewHomeMtlAdapter extends BaseQuickAdapter {
    public NewHomeMtlAdapter(@Nullable List data) {
        super(R.layout.item_new_home_mtl_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMtlNovel(helper, (BookItemBean) item);
    }

    /**
     * The item is used without a null check, so the data list must hold no null entries.
     */
    protected void bindMtlNovel(BaseViewHolder helper, BookItemBean item) {
            NovelCoverView img = helper.getView(R.id.nc_img);
            img.setNovelData(item);
            helper.setText(R.id.tv_name, item.getName());
    }
    @Override
    public int getItemCount() {
        // At most three rows; fewer books show as they are.
        return Math.min(super.getItemCount(), 3);
    }
}
