/*
 * Binds one sign-in day cell in a row of seven, each fixed to a seventh of the screen width less
 * 100px. Today's cell gets larger bold date text and a highlight background. Today shows a success
 * icon once signed, or else its score in white. Other days show the score for future dates, a
 * success icon when signed, or a faded logo when missed.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SignInListBean;
import com.welsafen.android.Rainbow_novel.util.ScreenUtils;

import java.util.List;

public class CheckInAdapter extends BaseQuickAdapter<SignInListBean.SignInItemData,BaseViewHolder> {

    /**
     * The raw List type is passed straight to the typed parent, so its elements are expected to be
     * SignInItemData.
     */
    public CheckInAdapter(int layoutResId, List mData) {
        super(layoutResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SignInListBean.SignInItemData signInItemData) {
        bindCheckInDay(baseViewHolder,signInItemData);
    }



    protected void bindCheckInDay(BaseViewHolder baseViewHolder, SignInListBean.SignInItemData signInItemData) {
        ConstraintLayout constraintLayout = baseViewHolder.getView(R.id.cl_check_in);
        // Setting both min and max pins the width. For example, a 1080px screen gives (1080-100)/7
        // = 140px per cell.
        constraintLayout.setMaxWidth((ScreenUtils.getScreenWidth(mContext)-100)/7);
        constraintLayout.setMinWidth((ScreenUtils.getScreenWidth(mContext)-100)/7);
        TextView tvDate = baseViewHolder.getView(R.id.tv_check_in_date);
        ImageView ivSignInStatus = baseViewHolder.getView(R.id.iv_check_in);
        TextView tvScore = baseViewHolder.getView(R.id.tv_check_in_score);
        if(signInItemData!=null){
            tvDate.setText(signInItemData.getDate());
            if(signInItemData.isToday()){
                if(signInItemData.isSignInStatus()){
                    ivSignInStatus.setImageResource(R.mipmap.ic_new_suc);
                    tvScore.setVisibility(View.GONE);
                }else {
                    ivSignInStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_green_c));
                    tvScore.setVisibility(View.VISIBLE);
                    tvScore.setTextColor(Color.WHITE);
                    tvScore.setText("+"+signInItemData.getScore());
                }
                // setTextSize with a plain float is in sp, so today's date is 20sp against 12sp
                // for other days.
                tvDate.setTextSize(20);
                tvDate.getPaint().setFakeBoldText(true);
                // The highlight is set in both branches because cells are reused, and a reused
                // today cell would otherwise keep it.
                baseViewHolder.setVisible(R.id.iv_bg_c,true);
            }else {
                tvDate.setTextSize(12);
                tvDate.getPaint().setFakeBoldText(false);
                baseViewHolder.setVisible(R.id.iv_bg_c,false);
                // Resets the score colour, since today's unsigned branch sets it to white.
                tvScore.setTextColor(Color.parseColor("#2A1853"));
                // Future days are checked before the signed flag, so a future day always shows its
                // score.
                if(signInItemData.isTodayAfter()){
                    //未到
                    tvScore.setText("+"+signInItemData.getScore());
                    tvScore.setVisibility(View.VISIBLE);
                    ivSignInStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_greens_c));
                }else if(signInItemData.isSignInStatus()){
                    //已签到
                    ivSignInStatus.setImageResource(R.mipmap.ic_new_suc);
                }else{
                    //忘记签到
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.new_logo3x);
                    // Alpha 80 out of 255 draws the logo at about 31% opacity to mark a missed
                    // day.
                    drawable.setAlpha(80);
                    ivSignInStatus.setImageDrawable(drawable);
                }
            }
        }
    }



}
