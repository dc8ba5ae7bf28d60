package com.welsafen.android.Rainbow_novel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.MyWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

/**
 * One row per prize won: the prize and when it was won. The list is given later with
 * setNewData; a tap on a row is handled by the screen's item click listener.
 */
public class MyPrizeAdapter extends BaseQuickAdapter<MyWinningRecordsBean.DataBean, BaseViewHolder> {

    public MyPrizeAdapter() {
        super(R.layout.item_my_prize);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWinningRecordsBean.DataBean item) {
        bindPrize(helper, item);
    }

    protected void bindPrize(BaseViewHolder helper, MyWinningRecordsBean.DataBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_prize_name, item.getPrizeName() == null ? "" : item.getPrizeName());
        helper.setText(R.id.tv_prize_time, TimeUtils.millis2String(item.getCreateTime()));
    }
}
