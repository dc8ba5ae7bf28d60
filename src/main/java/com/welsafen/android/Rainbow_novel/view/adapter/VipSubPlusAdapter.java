/*
 * Binds subscription goods entries to rows of the plus membership price layout, a variant of the
 * plain price list. convert hands each item to bindPlusPriceItem. That method applies the typeface
 * to three text views and marks the row container selected when defaultSelection is 1. It then
 * styles the row and chooses its price text. Unlike the plain list, every row shows the item's own
 * name, a small tag view gets a background per style, and the fallback second line comes from
 * getDesPlus.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SubProductBean;
import com.welsafen.android.Rainbow_novel.util.TypefaceUtils;

import java.util.List;

/**
 * vip 价格多个
 */
public class VipSubPlusAdapter extends BaseQuickAdapter<SubProductBean.DataDTO.GoodsListDTO, BaseViewHolder> {

    /**
     * The list passed in is what the library renders, each row using the
     * item_member_ship_price_plus layout.
     */
    public VipSubPlusAdapter( List<SubProductBean.DataDTO.GoodsListDTO> data) {
        super(R.layout.item_member_ship_price_plus,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO item) {
        this.bindPlusPriceItem(helper, item);
    }

    protected void bindPlusPriceItem(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO data) {
        TextView tv_price_type, tv_original_price, tv_price,tv_smaller;
        ConstraintLayout cl_member_ship;
        tv_price_type = helper.getView(R.id.tv_price_type);
        tv_original_price = helper.getView(R.id.tv_original_price);
        tv_price = helper.getView(R.id.tv_price);
        cl_member_ship = helper.getView(R.id.cl_member_ship);
        // This method sets only tv_smaller's background, never its text or typeface.
        tv_smaller = helper.getView(R.id.tv_smaller);

        TypefaceUtils.setTypeface(tv_price);
        TypefaceUtils.setTypeface(tv_original_price);
        TypefaceUtils.setTypeface(tv_price_type);

        // The container's selected flag is true only for defaultSelection 1 and is set back to
        // false on every other bind, so recycled rows do not stay selected.
        helper.getView(R.id.cl_member_ship).setSelected(data.getDefaultSelection()==1?true:false);
        helper.setText(R.id.tv_name, ""+data.getName());
        // Style 1 and the fallback style share the purple tag background and original-price color
        // and differ in price color; style 2 greys the tag and sets every text, original price
        // included, to one grey.
        if(data.getDefaultSelection()==1){
            cl_member_ship.setBackgroundResource(R.drawable.bg_buy_vip_price_selected);
            tv_smaller.setBackgroundResource(R.drawable.bg_light_purple_radius2);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor("#AFA2E1"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2A1853"));
            tv_price.setTextColor(Color.parseColor("#FF7B63DE"));
            tv_price_type.setTextColor(Color.parseColor("#FF7B63DE"));
        }else if(data.getDefaultSelection()==2){
            cl_member_ship.setBackgroundResource(R.drawable.bg_buy_vip_price_unselected);
            tv_smaller.setBackgroundResource(R.drawable.bg_light_grey_radius2);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor("#FFCCCCCC"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFCCCCCC"));
            tv_price.setTextColor(Color.parseColor("#FFCCCCCC"));
            tv_price_type.setTextColor(Color.parseColor("#FFCCCCCC"));
        }else{
            cl_member_ship.setBackgroundResource(R.drawable.bg_buy_vip_price_unselected);
            tv_smaller.setBackgroundResource(R.drawable.bg_light_purple_radius2);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor("#AFA2E1"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2A1853"));
            tv_price.setTextColor(Color.parseColor("#FFAFA2E1"));
            tv_price_type.setTextColor(Color.parseColor("#FFAFA2E1"));
        }
        // Same three price cases as the plain list: a lower first-month price is shown with "then
        // $originalPrice/month"; otherwise a price differing from originalPrice is shown with that
        // suffix; otherwise the price is shown over getDesPlus text. E.g. price 9.99,
        // originalPrice 12.99 and firstMonthPrice not lower shows 9.99 and "then $12.99/month".
        if(data.getFirstMonthPrice()<data.getPrice()){
            helper.setText(R.id.tv_price, ""+data.getFirstMonthPrice());
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("then $" + data.getOriginalPrice() + "/month");
            // The badge icon and label are visible only for recommend 1 and gone otherwise.
            helper.setGone(R.id.iv_label, data.getRecommend() == 1 ? true : false);
            helper.setGone(R.id.tv_label, data.getRecommend() == 1 ? true : false);
            if (!TextUtils.isEmpty(data.getRecommendName())) {
                helper.setText(R.id.tv_label, data.getRecommendName());
            }
        }else{
            if(data.getPrice()!=data.getOriginalPrice()){
                helper.setText(R.id.tv_price, ""+data.getPrice());
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.setText("then $" + data.getOriginalPrice() + "/month");
                helper.setGone(R.id.iv_label, data.getRecommend() == 1 ? true : false);
                helper.setGone(R.id.tv_label, data.getRecommend() == 1 ? true : false);

                // When recommendName is empty the label keeps its current text, possibly left from
                // the row's previous item.
                if (!TextUtils.isEmpty(data.getRecommendName())) {
                    helper.setText(R.id.tv_label, data.getRecommendName());
                }
            }else{
                helper.setText(R.id.tv_price, ""+data.getPrice());
                tv_original_price.setVisibility(View.VISIBLE);
                // getDesPlus text replaces the built suffix only when price equals originalPrice
                // and no lower first-month price applies.
                tv_original_price.setText(data.getDesPlus());
                helper.setGone(R.id.iv_label, data.getRecommend() == 1 ? true : false);
                helper.setGone(R.id.tv_label, data.getRecommend() == 1 ? true : false);

                if (!TextUtils.isEmpty(data.getRecommendName())) {
                    helper.setText(R.id.tv_label, data.getRecommendName());
                }
            }
        }

    }
}
