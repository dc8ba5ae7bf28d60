/*
 * Lists check-in days, showing each date with a green tree icon when checked and a gray one when
 * not.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;

import java.util.List;

public class CheckInListAdapter extends
        BaseQuickAdapter<SignInSucBean.SignInSucData.DataListItem, BaseViewHolder> {
    public CheckInListAdapter(int layoutResId, List<SignInSucBean.SignInSucData.DataListItem> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SignInSucBean.SignInSucData.DataListItem item) {
        bindCheckInItem(helper,item);

    }

    @SuppressLint("CheckResult")
    protected void bindCheckInItem(BaseViewHolder helper, SignInSucBean.SignInSucData.DataListItem item) {
        ImageView ivCheckIn = helper.getView(R.id.iv_check_in);
        TextView tvCheckInData = helper.getView(R.id.tv_check_in_date);
        // A null item writes nothing, so a reused row keeps the icon and date from its previous
        // bind.
        if(item!=null){
            // The checked flag is the only input for the icon choice: true gives green, false
            // gives gray.
            ivCheckIn.setImageResource(item.isIsChecked()? R.mipmap.ic_christmas_tree_green: R.mipmap.ic_christmas_tree_gray);
            tvCheckInData.setText(item.getDate());
        }
    }
}
