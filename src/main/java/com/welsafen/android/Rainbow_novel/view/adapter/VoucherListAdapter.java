/*
 * Binds each voucher to a row showing its name, title, description and validity range, and splits
 * rows into usable and spent ones. convert hands each item to bindVoucherItem. That method first
 * fills the text, then colors the row and picks its type icon by usability and type, and last
 * chooses the status stamp. Clicks on the use button reach the adapter's item-child click
 * listener, which is registered only while binding usable rows.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherListBean.DataBean, BaseViewHolder> {

    public VoucherListAdapter( List<VoucherListBean.DataBean> data) {
        super(R.layout.item_voucher_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherListBean.DataBean item) {
        this.bindVoucherItem(helper,item);
    }

    protected void bindVoucherItem(BaseViewHolder helper, VoucherListBean.DataBean data){
        // The dot's background is recolored in place, so v_point's background must be a
        // GradientDrawable or the cast throws ClassCastException.
        GradientDrawable mGroupDrawable = (GradientDrawable) helper.getView(R.id.v_point).getBackground();
        helper.setText(R.id.tv_voucher_name,data.getName());
        helper.setText(R.id.tv_voucher_des,data.getTitle());
        helper.setText(R.id.tv_voucher_range,data.getDescription());
        // Both timestamps go through this one minute-precision pattern, so the range reads as two
        // yyyy-MM-dd HH:mm values joined by a dash.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        helper.setText(R.id.tv_voucher_date, TimeUtils.millis2String(data.getCreateTime(), format)+"-"+TimeUtils.millis2String(data.getExpirationTime(), format));
        // A voucher is usable only when useStatus and expirationStatus are both 0. Then the use
        // button shows and is wired for clicks, the status stamp is hidden, and the type sets the
        // icon, name color and dot color.
        if(data.getUseStatus()==0&&data.getExpirationStatus()==0){
            helper.setGone(R.id.iv_voucher_use,true);
            helper.addOnClickListener(R.id.iv_voucher_use);
            helper.setGone(R.id.iv_voucher_status,false);
            helper.setTextColor(R.id.tv_voucher_des, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_voucher_range, Color.parseColor("#FF999999"));
            // Type 3, types 5 and 6, and every other type each get their own icon, and one color
            // shared by the name and the dot.
            if(data.getType()==3){
                helper.setImageResource(R.id.iv_voucher_type,R.mipmap.ic_voucher_img_yellow);
                helper.setTextColor(R.id.tv_voucher_name, Color.parseColor("#49E2EF"));
                mGroupDrawable.setColor(Color.parseColor("#49E2EF"));
            }else   if(data.getType()==5||data.getType()==6){
                helper.setImageResource(R.id.iv_voucher_type,R.mipmap.ic_voucher_img_free_vip);
                helper.setTextColor(R.id.tv_voucher_name, Color.parseColor("#7B63DE"));
                mGroupDrawable.setColor(Color.parseColor("#7B63DE"));
            }else {
                helper.setImageResource(R.id.iv_voucher_type,R.mipmap.ic_voucher_img_blue);
                helper.setTextColor(R.id.tv_voucher_name, Color.parseColor("#98459D"));
                mGroupDrawable.setColor(Color.parseColor("#98459D"));
            }
        }else{
            // Any other status shows the stamp, hides the use button, and greys all three texts
            // and the dot; only the icon still depends on type.
            helper.setGone(R.id.iv_voucher_use,false);
            helper.setGone(R.id.iv_voucher_status,true);
            if(data.getType()==5||data.getType()==6){
                helper.setImageResource(R.id.iv_voucher_type,R.mipmap.ic_voucher_img_free_vip_gray);
            }else   if(data.getType()==3){
                helper.setImageResource(R.id.iv_voucher_type,R.mipmap.ic_new_voucher_img_gray_bai);
            }else{
                helper.setImageResource(R.id.iv_voucher_type,R.mipmap.ic_new_voucher_img_gray_lock);
            }
            helper.setTextColor(R.id.tv_voucher_name, Color.parseColor("#FF999999"));
            helper.setTextColor(R.id.tv_voucher_des, Color.parseColor("#FF999999"));
            helper.setTextColor(R.id.tv_voucher_range, Color.parseColor("#FF999999"));
            mGroupDrawable.setColor(Color.parseColor("#FF999999"));
        }
        // A used stamp wins over an expired one; if neither status is 1, the stamp image from an
        // earlier bind stays.
        if(data.getUseStatus()==1){
            helper.setImageResource(R.id.iv_voucher_status,R.mipmap.ic_new_voucher_img_gray_used);
        }else if(data.getExpirationStatus()==1){
            helper.setImageResource(R.id.iv_voucher_status,R.mipmap.ic_new_vouchers_img_gary_exp);
        }


    }
}
