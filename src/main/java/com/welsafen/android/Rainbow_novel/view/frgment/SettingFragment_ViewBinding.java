/*
 * Connects SettingFragment to its inflated layout: it assigns four view fields and sends clicks
 * from six views to the fragment's single onClick method, which switches on the view id. Each
 * click view is also kept in a field of its own, so that unbind can detach its listener. unbind
 * clears the fragment's fields, removes all six listeners and drops the references, and a second
 * call throws.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The six click-source views, kept only so unbind can remove their listeners; cl_user_pwd and
   * tv_sign_out are also fragment fields, and the other four are not.
   */
  private View clUserPwdView;

  private View tvSignOutView;

  private View clUserReadSettingView;

  private View clUserAboutView;

  private View clUserClearCacheView;

  private View clUserRatingView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing, and castView fails if the view is
    // not a ConstraintLayout; the same view then serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.cl_user_pwd, "field 'cl_user_pwd' and method 'onClick'");
    target.cl_user_pwd = Utils.castView(view, R.id.cl_user_pwd, "field 'cl_user_pwd'", ConstraintLayout.class);
    clUserPwdView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.ck_night_day_switch = Utils.findRequiredViewAsType(source, R.id.ck_night_day_switch, "field 'ck_night_day_switch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tv_sign_out' and method 'onClick'");
    target.tv_sign_out = Utils.castView(view, R.id.tv_sign_out, "field 'tv_sign_out'", TextView.class);
    tvSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The read-setting, about, clear-cache and rating rows are looked up only for their clicks and
    // are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.cl_user_read_setting, "method 'onClick'");
    clUserReadSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_about, "method 'onClick'");
    clUserAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_clear_cache, "method 'onClick'");
    clUserClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_rating, "method 'onClick'");
    clUserRatingView = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_user_pwd = null;
    target.tv_cache_size = null;
    target.ck_night_day_switch = null;
    target.tv_sign_out = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment once its view fields are null.
    clUserPwdView.setOnClickListener(null);
    clUserPwdView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
    clUserReadSettingView.setOnClickListener(null);
    clUserReadSettingView = null;
    clUserAboutView.setOnClickListener(null);
    clUserAboutView = null;
    clUserClearCacheView.setOnClickListener(null);
    clUserClearCacheView = null;
    clUserRatingView.setOnClickListener(null);
    clUserRatingView = null;
  }
}
