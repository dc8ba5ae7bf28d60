package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.DailyMissionsBean;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;

import java.util.List;

/**
 * The daily missions: name, SP reward and an operate button ("Go" while the mission is open,
 * completeStatus 0, "Done" after). The button reports its clicks through the item child click
 * listener. The invite mission (type 14) also shows a VIP invite link, which opens the invite page
 * scrolled to its share card (login first when logged out) and then calls the OnClickListener.
 */
public class MissionAdapter extends BaseQuickAdapter<DailyMissionsBean.DailyMissionsItem, BaseViewHolder> {

    private static final int TYPE_INVITE = 14;

    private OnClickListener onClickListener;

    public MissionAdapter(int layoutResId, @Nullable List<DailyMissionsBean.DailyMissionsItem> data) {
        super(layoutResId, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyMissionsBean.DailyMissionsItem item) {
        bindMission(helper, item);
    }

    protected void bindMission(BaseViewHolder helper, DailyMissionsBean.DailyMissionsItem item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_mission_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_mission_score, "+" + item.getScore() + " SP");
        boolean open = item.getCompleteStatus() == 0;
        helper.setText(R.id.tv_mission_operate, open ? "Go" : "Done");
        // Selected greys the button out once the mission is done.
        helper.getView(R.id.tv_mission_operate).setSelected(!open);
        helper.addOnClickListener(R.id.tv_mission_operate);

        if (item.getType() == TYPE_INVITE) {
            helper.setGone(R.id.tv_mission_vip_invite, true);
            helper.setOnClickListener(R.id.tv_mission_vip_invite, v -> openVipInvite(v));
        } else {
            helper.setGone(R.id.tv_mission_vip_invite, false);
            helper.setOnClickListener(R.id.tv_mission_vip_invite, null);
        }
    }

    private void openVipInvite(View v) {
        // Like the operate button, only the login flag counts.
        if (!SPUtils.getInstance(v.getContext(), "login_info").getBoolean("cache:is_login")) {
            v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("scroll", true);
        FgtActivity.startActivity(v.getContext(), 64, bundle);
        if (onClickListener != null) {
            onClickListener.onClick();
        }
    }

    /**
     * Told when the VIP invite link of the invite mission was tapped.
     */
    public interface OnClickListener {
        void onClick();
    }
}
