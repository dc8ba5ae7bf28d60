/*
 * Binds chapter purchase products to selectable price cards. A product whose original price is
 * above its price shows a discount label, the sale price and a struck-through original; otherwise
 * only the price is set. The default-selection value picks the card's look: 2 greys the text and
 * disables the card, 1 uses the selected background, and any other value uses the normal one.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.VipChapterProductBean;

import java.util.List;

public class NovelSubChapterAdapter extends BaseQuickAdapter<VipChapterProductBean.DataBean.GoodsListBean, BaseViewHolder> {
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, VipChapterProductBean.DataBean.GoodsListBean item) {
        bindSubChapterItem(helper, item);
    }

    public NovelSubChapterAdapter(List data) {
        super(R.layout.item_novel_chapter_sub, data);
    }

    @SuppressLint("CheckResult")
    protected void bindSubChapterItem(BaseViewHolder helper, VipChapterProductBean.DataBean.GoodsListBean item) {
        helper.setText(R.id.tv_product_name, item.getName());
        // Example: an original of 4.99 and a price of 2.99 take the discount branch, while equal
        // prices take the plain-price branch.
        if (item.getOriginalPrice() > item.getPrice()) {
            helper.setVisible(R.id.tv_discount, true)
                    .setText(R.id.tv_discount, item.getDiscountString())
                    .setText(R.id.tv_product_price, "$" + item.getPrice());
            TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
            tvOriginalPrice.setText("$" + item.getOriginalPrice());
            // Strike-through is added to the paint's existing flags.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.tv_product_price, "$" + item.getPrice());
        }
        ConstraintLayout clChapterSub = helper.getView(R.id.cl_chapter_sub);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        // Values other than 1 and 2, including 0, fall through to the normal background.
        int bgResId;
        if (item.getDefaultSelection() == 2) {
            bgResId = R.drawable.bg_member_ship_price_unable;
            tvProductName.setTextColor(Color.parseColor("#999999"));
            tvProductPrice.setTextColor(Color.parseColor("#999999"));
        } else if (item.getDefaultSelection() == 1) {
            bgResId = R.drawable.bg_member_ship_price_select;
        } else {
            bgResId = R.drawable.bg_member_ship_price_normal;
        }
        clChapterSub.setBackground(mContext.getResources().getDrawable(bgResId));
        // The card is disabled only for value 2 and enabled for every other value, so a recycled
        // card that was disabled is turned back on.
        clChapterSub.setEnabled(item.getDefaultSelection() == 2 ? false : true);
    }
}
