package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;

import java.util.List;

/**
 * 充值商品
 * One coin (SP) product of the recharge page and the recharge sheet: SP, bonus SP, price, and
 * the price before the voucher discount when a voucher lowers it.
 */
public class PayProductAdapter extends BaseQuickAdapter<ProductListBean.DataBean, BaseViewHolder> {

    public PayProductAdapter(List<ProductListBean.DataBean> data) {
        super(R.layout.item_pay_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.DataBean item) {
        helper.setText(R.id.tv_product_score, item.getScore() + " SP")
                .setText(R.id.tv_product_price, "$" + item.getPrice());
        // Bonus line only when the product gives SP on top.
        helper.setGone(R.id.tv_product_give, item.getGiveScore() > 0);
        if (item.getGiveScore() > 0) {
            helper.setText(R.id.tv_product_give, "+" + item.getGiveScore() + " Bonus");
        }
        // Struck original price only when the voucher made the product cheaper, e.g. $4.99 shown
        // struck beside $3.74.
        TextView tvOriginalPrice = helper.getView(R.id.tv_product_original_price);
        if (item.getOriginalPrice() > item.getPrice()) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("$" + item.getOriginalPrice());
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }
}
