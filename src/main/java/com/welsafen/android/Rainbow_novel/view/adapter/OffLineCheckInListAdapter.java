/*
 * Binds check-in calendar entries into rows of icon, date and score, in three states: already
 * checked in, today and not yet checked, and another day not checked. Checked rows hide the score
 * and bold the date. Unchecked rows show the score with a plus sign: coloured with a bold date for
 * today, grey for other days. The caller supplies the layout, which must hold the three view ids
 * looked up here.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.DateListBean;

import java.util.List;

public class OffLineCheckInListAdapter extends BaseQuickAdapter<DateListBean, BaseViewHolder> {
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, DateListBean item) {
        bindCheckInItem(helper, item);
    }

    public OffLineCheckInListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    protected void bindCheckInItem(BaseViewHolder helper, DateListBean item) {
        ImageView ivCheckIn = helper.getView(R.id.iv_check_in);
        TextView tvCheckInScore = helper.getView(R.id.tv_check_in_score);
        TextView tvCheckInDate = helper.getView(R.id.tv_check_in_date);
        // A null entry leaves the row exactly as it was last bound.
        if (item != null) {
            tvCheckInDate.setText(item.getDate());
            // The checked state wins over today, so a checked entry for today still gets the
            // checked look.
            if (item.isIsChecked()) {
                //已签到
                ivCheckIn.setImageResource(R.mipmap.check_in_state_2);
                tvCheckInDate.getPaint().setFakeBoldText(true);
                tvCheckInDate.setTextColor(Color.parseColor("#2A1853"));
                tvCheckInScore.setVisibility(View.GONE);
            } else {
                if (item.isIsToday()) {
                    //今日未签到
                    ivCheckIn.setImageResource(R.mipmap.check_in_state_5);
                    // A score of 10 is shown as "+10".
                    tvCheckInScore.setText("+" + item.getDateScore());
                    tvCheckInScore.setTextColor(Color.parseColor("#FE6E95"));
                    tvCheckInDate.getPaint().setFakeBoldText(true);
                    tvCheckInDate.setTextColor(Color.parseColor("#2A1853"));
                    tvCheckInScore.setVisibility(View.VISIBLE);
                } else {
                    //非今日且未签到
                    ivCheckIn.setImageResource(R.mipmap.check_in_state_3);
                    tvCheckInDate.getPaint().setFakeBoldText(false);
                    tvCheckInScore.setText("+" + item.getDateScore());
                    tvCheckInScore.setTextColor(Color.parseColor("#999999"));
                    tvCheckInDate.setTextColor(Color.parseColor("#999999"));
                    tvCheckInScore.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
