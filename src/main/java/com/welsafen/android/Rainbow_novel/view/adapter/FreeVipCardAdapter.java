/*
 * Binds one free VIP card. Its description and expiry lines show only when they have content, and
 * the "Use" tap goes to the screen's item child click listener.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.FreeVipCardBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.util.List;

/**
 * 免费vip卡
 * One free VIP card of the user with its "Use" button (child click on tv_card_use).
 */
public class FreeVipCardAdapter extends BaseQuickAdapter<FreeVipCardBean.DataBean, BaseViewHolder> {

    public FreeVipCardAdapter(List<FreeVipCardBean.DataBean> data) {
        super(R.layout.item_free_vip_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeVipCardBean.DataBean item) {
        helper.setText(R.id.tv_card_name, item.getName());
        // An empty or null description hides the line.
        helper.setGone(R.id.tv_card_des, !TextUtils.isEmpty(item.getDescription()));
        // The text is set even when the line is hidden, so a reused row does not keep another
        // card's description.
        helper.setText(R.id.tv_card_des, item.getDescription());
        // An expiry time of zero or less is taken to mean there is none, and the line is hidden.
        helper.setGone(R.id.tv_card_time, item.getExpirationTime() > 0);
        if (item.getExpirationTime() > 0) {
            // The expiry is in milliseconds and is formatted by TimeUtils.millis2String.
            helper.setText(R.id.tv_card_time, "Expires on " + TimeUtils.millis2String(item.getExpirationTime()));
        }
        // Registered on every row, so the screen can find the card by its position.
        helper.addOnClickListener(R.id.tv_card_use);
    }
}
