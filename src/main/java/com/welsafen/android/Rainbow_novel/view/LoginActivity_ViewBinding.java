/*
 * The binding looks up LoginActivity's views in a root view, writes them into the activity's
 * fields and routes clicks on six of them to LoginActivity.onClick. The clickable views are also
 * kept in this object's own fields, because unbind still needs them after it has nulled the
 * activity's fields. A binding is used once: it is built in the constructor and released by a
 * single unbind, which throws if called again.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Binds LoginActivity's views and routes its clickable views to onClick; unbind clears the fields
 * and detaches the listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null from the constructor until unbind, and null afterwards marks the
   * binding as released.
   */
  private LoginActivity target;

  private View ivBackView;

  private View tvRegisterEmailView;

  private View tvSkipView;

  private View clLogin1View;

  private View clLogin2View;

  private View clLogin3View;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view serves as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a missing view shows up when the screen opens rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView checks that the found view is an ImageView before the assignment.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops further clicks until a reset it posts to the main
    // thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_email, "field 'tv_register_email' and method 'onClick'");
    target.tv_register_email = Utils.castView(view, R.id.tv_register_email, "field 'tv_register_email'", TextView.class);
    tvRegisterEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_login_1, "field 'cl_login_1' and method 'onClick'");
    target.cl_login_1 = Utils.castView(view, R.id.cl_login_1, "field 'cl_login_1'", ConstraintLayout.class);
    clLogin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_login_2, "field 'cl_login_2' and method 'onClick'");
    target.cl_login_2 = Utils.castView(view, R.id.cl_login_2, "field 'cl_login_2'", ConstraintLayout.class);
    clLogin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_login_3, "field 'cl_login_3' and method 'onClick'");
    target.cl_login_3 = Utils.castView(view, R.id.cl_login_3, "field 'cl_login_3'", ConstraintLayout.class);
    clLogin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so unbind only nulls them.
    target.tv_login_1 = Utils.findRequiredViewAsType(source, R.id.tv_login_1, "field 'tv_login_1'", TextView.class);
    target.tv_login_2 = Utils.findRequiredViewAsType(source, R.id.tv_login_2, "field 'tv_login_2'", TextView.class);
    target.tv_login_3 = Utils.findRequiredViewAsType(source, R.id.tv_login_3, "field 'tv_login_3'", TextView.class);
    target.iv_login_1 = Utils.findRequiredViewAsType(source, R.id.iv_login_1, "field 'iv_login_1'", ImageView.class);
    target.iv_login_2 = Utils.findRequiredViewAsType(source, R.id.iv_login_2, "field 'iv_login_2'", ImageView.class);
    target.iv_login_3 = Utils.findRequiredViewAsType(source, R.id.iv_login_3, "field 'iv_login_3'", ImageView.class);
    target.iv_login_4 = Utils.findRequiredViewAsType(source, R.id.iv_login_4, "field 'iv_login_4'", ImageView.class);
    target.ll_or_login = Utils.findRequiredViewAsType(source, R.id.ll_or_login, "field 'll_or_login'", LinearLayout.class);
    target.iv_last_time = Utils.findRequiredViewAsType(source, R.id.iv_last_time, "field 'iv_last_time'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.iv_back = null;
    target.tv_register_email = null;
    target.tv_skip = null;
    target.cl_login_1 = null;
    target.cl_login_2 = null;
    target.cl_login_3 = null;
    target.tv_login_1 = null;
    target.tv_login_2 = null;
    target.tv_login_3 = null;
    target.iv_login_1 = null;
    target.iv_login_2 = null;
    target.iv_login_3 = null;
    target.iv_login_4 = null;
    target.ll_or_login = null;
    target.iv_last_time = null;

    // Each listener holds the target through its enclosing scope, so removing the listener stops
    // the views from keeping the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterEmailView.setOnClickListener(null);
    tvRegisterEmailView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    clLogin1View.setOnClickListener(null);
    clLogin1View = null;
    clLogin2View.setOnClickListener(null);
    clLogin2View = null;
    clLogin3View.setOnClickListener(null);
    clLogin3View = null;
  }
}
