/*
 * Binds each subscription goods entry to a row of the membership price layout in a
 * BaseQuickAdapter list. The library calls convert for each shown row, and convert hands the work
 * to bindPriceItem. That method looks up the row's views and applies the shared typeface. It then
 * styles the row from defaultSelection and picks the price text from how firstMonthPrice, price
 * and originalPrice compare. All state lives in the recycled view holder, so every style branch
 * resets the background and all four text colors it uses.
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
public class VipSubAdapter extends BaseQuickAdapter<SubProductBean.DataDTO.GoodsListDTO, BaseViewHolder> {

    /**
     * Takes the list the library will render; every row uses the item_member_ship_price layout.
     */
    public VipSubAdapter( List<SubProductBean.DataDTO.GoodsListDTO> data) {
        super(R.layout.item_member_ship_price,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO item) {
        this.bindPriceItem(helper, item);
    }

    protected void bindPriceItem(BaseViewHolder helper, SubProductBean.DataDTO.GoodsListDTO data) {
        TextView tv_price_type, tv_original_price, tv_price;
        ConstraintLayout cl_member_ship;
        tv_price_type = helper.getView(R.id.tv_price_type);
        tv_original_price = helper.getView(R.id.tv_original_price);
        tv_price = helper.getView(R.id.tv_price);
        cl_member_ship = helper.getView(R.id.cl_member_ship);

        TypefaceUtils.setTypeface(tv_price);
        TypefaceUtils.setTypeface(tv_original_price);
        TypefaceUtils.setTypeface(tv_price_type);

        // The first row's title is replaced by fixed trial text whatever name the item carries;
        // other rows show the item's name, and the empty-string concatenation turns a null name
        // into the text "null".
        if(helper.getPosition()==0){
            helper.setText(R.id.tv_name, "1st Month Trial");
        }else{
            helper.setText(R.id.tv_name, ""+data.getName());
        }
        // defaultSelection picks one of three styles: 1 gives the selected background and the
        // strongest price color; 2 gives the unselected background with name, price and type in
        // one grey; any other value gives the unselected background with a lighter price color.
        if(data.getDefaultSelection()==1){
            cl_member_ship.setBackgroundResource(R.drawable.bg_buy_vip_price_selected);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor("#FF999999"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2A1853"));
            tv_price.setTextColor(Color.parseColor("#FF7B63DE"));
            tv_price_type.setTextColor(Color.parseColor("#FF7B63DE"));
        }else if(data.getDefaultSelection()==2){
            cl_member_ship.setBackgroundResource(R.drawable.bg_buy_vip_price_unselected);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor("#FF999999"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFCCCCCC"));
            tv_price.setTextColor(Color.parseColor("#FFCCCCCC"));
            tv_price_type.setTextColor(Color.parseColor("#FFCCCCCC"));
        }else{
            cl_member_ship.setBackgroundResource(R.drawable.bg_buy_vip_price_unselected);
            helper.setTextColor(R.id.tv_original_price, Color.parseColor("#FF999999"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2A1853"));
            tv_price.setTextColor(Color.parseColor("#FFAFA2E1"));
            tv_price_type.setTextColor(Color.parseColor("#FFAFA2E1"));
        }
        // Three price cases, tried in order; e.g. firstMonthPrice 0.99, price 4.99, originalPrice
        // 9.99 shows 0.99 with "then $9.99/month"; firstMonthPrice 4.99 with the same price and
        // originalPrice falls to the second case and shows 4.99 with that suffix; all three equal
        // shows the price above getDesDayPrice text.
        if(data.getFirstMonthPrice()<data.getPrice()){
            helper.setText(R.id.tv_price, ""+data.getFirstMonthPrice());
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("then $" + data.getOriginalPrice() + "/month");
            // setGone shows the view when its flag is true and removes it from layout otherwise,
            // so the badge icon and label appear only when recommend is 1.
            helper.setGone(R.id.iv_label, data.getRecommend() == 1 ? true : false);
            helper.setGone(R.id.tv_label, data.getRecommend() == 1 ? true : false);
            // An empty recommendName leaves the label with the text it already had, which in a
            // recycled row can be the previous item's label.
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
                if (!TextUtils.isEmpty(data.getRecommendName())) {
                    helper.setText(R.id.tv_label, data.getRecommendName());
                }
            }else{
                helper.setText(R.id.tv_price, ""+data.getPrice());
                tv_original_price.setVisibility(View.VISIBLE);
                // Only here does the second line come from the item's own text instead of the
                // built "then $…/month" string.
                tv_original_price.setText(data.getDesDayPrice());
                helper.setGone(R.id.iv_label, data.getRecommend() == 1 ? true : false);
                helper.setGone(R.id.tv_label, data.getRecommend() == 1 ? true : false);
                if (!TextUtils.isEmpty(data.getRecommendName())) {
                    helper.setText(R.id.tv_label, data.getRecommendName());
                }
            }
        }
    }
}
