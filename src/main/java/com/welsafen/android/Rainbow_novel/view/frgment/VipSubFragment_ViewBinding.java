/*
 * Connects VipSubFragment's views to its fields by id and sends clicks on four of them to the
 * fragment's onCLick. The constructor looks up each view in source, failing on a missing id or a
 * wrong type, and stores the four clickable views. unbind nulls the fields, takes the listeners
 * off those views and clears target, so a second unbind throws.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Binds VipSubFragment's views and routes its clickable views to onCLick; unbind clears the fields
 * and detaches the listeners.
 */
public class VipSubFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private VipSubFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View btnUpgradeVipView;

  private View tvVipMoreView;

  private View tvReadAdvanceMoreView;

  private View tvToPayView;

  @UiThread
  public VipSubFragment_ViewBinding(final VipSubFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into its field, then given a
    // listener.
    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is missing from
    // source or the view has another type.
    target.rv_vip_sub_des = Utils.findRequiredViewAsType(source, R.id.rv_vip_sub_des, "field 'rv_vip_sub_des'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.ll_buy_sub = Utils.findRequiredViewAsType(source, R.id.ll_buy_sub, "field 'll_buy_sub'", LinearLayout.class);
    // tv_member_ship and tv_member_ship_plus are bound as RecyclerView, so the layout must hold
    // lists under these ids.
    target.tv_member_ship = Utils.findRequiredViewAsType(source, R.id.tv_member_ship, "field 'tv_member_ship'", RecyclerView.class);
    target.tv_member_ship_plus = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_plus, "field 'tv_member_ship_plus'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_upgrade_vip = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_vip, "field 'tv_upgrade_vip'", TextView.class);
    // The lookup and the cast are split so that the same view object can also be stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_upgrade_vip, "field 'btn_upgrade_vip' and method 'onCLick'");
    target.btn_upgrade_vip = Utils.castView(view, R.id.btn_upgrade_vip, "field 'btn_upgrade_vip'", TextView.class);
    btnUpgradeVipView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset it posts after the
    // previous click, so a quick double tap reaches onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the tapped view on, so the one onCLick method serves all four
        // views.
        target.onCLick(p0);
      }
    });
    target.tv_sub_vip = Utils.findRequiredViewAsType(source, R.id.tv_sub_vip, "field 'tv_sub_vip'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The layout id iv_free_vip_vip fills the field iv_free_vip.
    target.iv_free_vip = Utils.findRequiredViewAsType(source, R.id.iv_free_vip_vip, "field 'iv_free_vip'", ImageView.class);
    target.iv_sub_logo = Utils.findRequiredViewAsType(source, R.id.iv_sub_logo, "field 'iv_sub_logo'", ImageView.class);
    target.cv_vip_sub_card = Utils.findRequiredViewAsType(source, R.id.cv_vip_sub_card, "field 'cv_vip_sub_card'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_more, "field 'tv_vip_more' and method 'onCLick'");
    target.tv_vip_more = Utils.castView(view, R.id.tv_vip_more, "field 'tv_vip_more'", TextView.class);
    tvVipMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.nsv_root = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsv_root'", NestedScrollView.class);
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    target.ll_vip_free = Utils.findRequiredViewAsType(source, R.id.ll_vip_free, "field 'll_vip_free'", LinearLayout.class);
    target.rv_vip_free = Utils.findRequiredViewAsType(source, R.id.rv_vip_free, "field 'rv_vip_free'", RecyclerView.class);
    target.tv_free_lib = Utils.findRequiredViewAsType(source, R.id.tv_free_lib, "field 'tv_free_lib'", TextView.class);
    target.cl_vip_sub_des = Utils.findRequiredViewAsType(source, R.id.cl_vip_sub_des, "field 'cl_vip_sub_des'", ConstraintLayout.class);
    target.cl_upgrade_vip = Utils.findRequiredViewAsType(source, R.id.cl_upgrade_vip, "field 'cl_upgrade_vip'", ConstraintLayout.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.llReadAdvance = Utils.findRequiredViewAsType(source, R.id.ll_read_advance, "field 'llReadAdvance'", LinearLayout.class);
    target.rvReadAdvance = Utils.findRequiredViewAsType(source, R.id.rv_read_advance, "field 'rvReadAdvance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_advance_more, "field 'tvReadAdvanceMore' and method 'onCLick'");
    target.tvReadAdvanceMore = Utils.castView(view, R.id.tv_read_advance_more, "field 'tvReadAdvanceMore'", TextView.class);
    tvReadAdvanceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.ll_vip_sub_content = Utils.findRequiredViewAsType(source, R.id.ll_vip_sub_content, "field 'll_vip_sub_content'", LinearLayout.class);
    // tv_to_pay has no field; only the stored view and its listener exist for it.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'onCLick'");
    tvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_vip_sub_des = null;
    target.swipe_refresh = null;
    target.ll_buy_sub = null;
    target.tv_member_ship = null;
    target.tv_member_ship_plus = null;
    target.tv_time = null;
    target.tv_upgrade_vip = null;
    target.btn_upgrade_vip = null;
    target.tv_sub_vip = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.iv_free_vip = null;
    target.iv_sub_logo = null;
    target.cv_vip_sub_card = null;
    target.tv_vip_more = null;
    target.nsv_root = null;
    target.rv_privilege = null;
    target.ll_vip_free = null;
    target.rv_vip_free = null;
    target.tv_free_lib = null;
    target.cl_vip_sub_des = null;
    target.cl_upgrade_vip = null;
    target.tv_vip_price = null;
    target.llReadAdvance = null;
    target.rvReadAdvance = null;
    target.tvReadAdvanceMore = null;
    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other.
    target.ll_vip_sub_content = null;

    // Removing the listeners stops the anonymous listeners, which hold the fragment, from calling
    // onCLick after unbind.
    btnUpgradeVipView.setOnClickListener(null);
    btnUpgradeVipView = null;
    tvVipMoreView.setOnClickListener(null);
    tvVipMoreView = null;
    tvReadAdvanceMoreView.setOnClickListener(null);
    tvReadAdvanceMoreView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
  }
}
