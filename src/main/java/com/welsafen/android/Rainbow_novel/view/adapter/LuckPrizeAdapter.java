/*
 * Binds each lucky-draw prize cell, loading the prize image with Glide and showing the prize name.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesBean;

import java.util.List;

/**
 * The prizes of a lucky draw (event draw and reading draw), one cell each: image and name.
 */
public class LuckPrizeAdapter extends BaseQuickAdapter<LotteryPrizesBean.PrizeBean, BaseViewHolder> {

    public LuckPrizeAdapter(@Nullable List<LotteryPrizesBean.PrizeBean> data) {
        super(R.layout.item_luck_prize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryPrizesBean.PrizeBean item) {
        // A null prize returns before any view is touched.
        if (item == null) {
            return;
        }
        ImageView ivPrize = helper.getView(R.id.iv_luck_prize_img);
        // Glide is tied to the item view's context, so the load follows that context's lifecycle.
        Glide.with(helper.itemView.getContext()).load(item.getPrizeImg()).into(ivPrize);
        // A null name shows as empty text.
        helper.setText(R.id.tv_luck_prize_name, item.getPrizeName() == null ? "" : item.getPrizeName());
    }
}
