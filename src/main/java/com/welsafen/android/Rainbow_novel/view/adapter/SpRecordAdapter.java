/*
 * Fills one row per SP record. convert delegates to bindSpRecord, which writes the name, the
 * creation time in TimeUtils.millis2String's default format, and the signed amount.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SpRecordBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * One row per SP record: what it was for, when, and the amount ("+10 SP" for a positive amount).
 */
public class SpRecordAdapter extends BaseQuickAdapter<SpRecordBean.DataBean, BaseViewHolder> {

    public SpRecordAdapter(int layoutResId, @Nullable List<SpRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpRecordBean.DataBean item) {
        bindSpRecord(helper, item);
    }

    protected void bindSpRecord(BaseViewHolder helper, SpRecordBean.DataBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_sp_record_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_sp_record_time, TimeUtils.millis2String(item.getCreateTime()));
        // Only positive scores get a "+"; a negative score keeps its own minus. For example, 10
        // gives "+10 SP", -5 gives "-5 SP" and 0 gives "0 SP".
        helper.setText(R.id.tv_sp_record_score, (item.getScore() > 0 ? "+" : "") + item.getScore() + " SP");
    }
}
