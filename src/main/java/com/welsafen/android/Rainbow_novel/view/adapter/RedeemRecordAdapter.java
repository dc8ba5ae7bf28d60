/*
 * Fills one item_redeem_record row per redeemed code. convert hands each item to bindRedeemRecord,
 * which a subclass can override, and that method writes the code, the reward name and the day the
 * record was created.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeItem;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One row per redeemed code, in the columns of the record page's header: code, reward, date.
 */
public class RedeemRecordAdapter extends BaseQuickAdapter<RedeemCodeItem, BaseViewHolder> {

    public RedeemRecordAdapter(@Nullable List<RedeemCodeItem> data) {
        super(R.layout.item_redeem_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemCodeItem item) {
        bindRedeemRecord(helper, item);
    }

    protected void bindRedeemRecord(BaseViewHolder helper, RedeemCodeItem item) {
        // A null item sets no text, so a recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_redeem_code, item.getCode() == null ? "" : item.getCode());
        helper.setText(R.id.tv_redeem_reward, item.getRewardName() == null ? "" : item.getRewardName());
        // createTime goes to TimeUtils.millis2String as milliseconds and is shown as year, month
        // and day only, in the device's default locale. A new formatter is built each time a row
        // is bound.
        helper.setText(R.id.tv_redeem_date, TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
    }
}
