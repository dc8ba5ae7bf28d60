package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.CircleImageView;

/**
 * Binds MyFragment's views and routes its clickable views to onClick; unbind clears the fields and
 * detaches the listeners.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View ivSettingView;

  private View clUserInfoView;

  private View tvLoginView;

  private View tvUserSpView;

  private View ivUserGetMoreView;

  private View clVipSubView;

  private View tvRedeemView;

  private View clUserHistoryView;

  private View clUserCommentView;

  private View clUserFeedbackView;

  private View clUserLikesView;

  private View tvRewardView;

  private View rlMsgView;

  private View tvVoucherView;

  private View clUserLevelView;

  private View tvInviteView;

  private View clUserAdvanceView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_info, "field 'cl_user_info' and method 'onClick'");
    target.cl_user_info = Utils.castView(view, R.id.cl_user_info, "field 'cl_user_info'", ConstraintLayout.class);
    clUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_intro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tv_user_intro'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_user_rank = Utils.findRequiredViewAsType(source, R.id.iv_user_rank, "field 'iv_user_rank'", ImageView.class);
    target.iv_user_level = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'iv_user_level'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_sp, "field 'tv_user_sp' and method 'onClick'");
    target.tv_user_sp = Utils.castView(view, R.id.tv_user_sp, "field 'tv_user_sp'", TextView.class);
    tvUserSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_user_sp_next = Utils.findRequiredViewAsType(source, R.id.iv_user_sp_next, "field 'iv_user_sp_next'", ImageView.class);
    target.tv_vip_day_score = Utils.findRequiredViewAsType(source, R.id.tv_vip_day_score, "field 'tv_vip_day_score'", TextView.class);
    target.iv_right_back = Utils.findRequiredViewAsType(source, R.id.iv_right_back_black, "field 'iv_right_back'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.iv_user_background = Utils.findRequiredViewAsType(source, R.id.iv_user_background, "field 'iv_user_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_get_more, "field 'iv_user_get_more' and method 'onClick'");
    target.iv_user_get_more = Utils.castView(view, R.id.iv_user_get_more, "field 'iv_user_get_more'", TextView.class);
    ivUserGetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_profile_act_img = Utils.findRequiredViewAsType(source, R.id.iv_profile_act_img, "field 'iv_profile_act_img'", ImageView.class);
    target.iv_bg_vip_user = Utils.findRequiredViewAsType(source, R.id.iv_bg_vip_user, "field 'iv_bg_vip_user'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_vip_sub, "method 'onClick'");
    clVipSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem, "method 'onClick'");
    tvRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_history, "method 'onClick'");
    clUserHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_comment, "method 'onClick'");
    clUserCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_feedback, "method 'onClick'");
    clUserFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_likes, "method 'onClick'");
    clUserLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onClick'");
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voucher, "method 'onClick'");
    tvVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_level, "method 'onClick'");
    clUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_advance, "method 'onClick'");
    clUserAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_setting = null;
    target.iv_avatar = null;
    target.cl_user_info = null;
    target.tv_user_intro = null;
    target.tv_user_name = null;
    target.tv_login = null;
    target.iv_user_rank = null;
    target.iv_user_level = null;
    target.tv_user_sp = null;
    target.iv_user_sp_next = null;
    target.tv_vip_day_score = null;
    target.iv_right_back = null;
    target.iv_msg = null;
    target.tv_unread = null;
    target.statusBar = null;
    target.iv_user_background = null;
    target.iv_user_get_more = null;
    target.iv_profile_act_img = null;
    target.iv_bg_vip_user = null;

    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    clUserInfoView.setOnClickListener(null);
    clUserInfoView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvUserSpView.setOnClickListener(null);
    tvUserSpView = null;
    ivUserGetMoreView.setOnClickListener(null);
    ivUserGetMoreView = null;
    clVipSubView.setOnClickListener(null);
    clVipSubView = null;
    tvRedeemView.setOnClickListener(null);
    tvRedeemView = null;
    clUserHistoryView.setOnClickListener(null);
    clUserHistoryView = null;
    clUserCommentView.setOnClickListener(null);
    clUserCommentView = null;
    clUserFeedbackView.setOnClickListener(null);
    clUserFeedbackView = null;
    clUserLikesView.setOnClickListener(null);
    clUserLikesView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    tvVoucherView.setOnClickListener(null);
    tvVoucherView = null;
    clUserLevelView.setOnClickListener(null);
    clUserLevelView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    clUserAdvanceView.setOnClickListener(null);
    clUserAdvanceView = null;
  }
}
