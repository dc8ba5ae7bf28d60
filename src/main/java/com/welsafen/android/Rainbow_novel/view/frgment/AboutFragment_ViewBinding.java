/*
 * Connects AboutFragment's fields and click handler to its inflated layout. The constructor looks
 * up the four display views and the four clickable rows, and routes each row's clicks to
 * target.onClick. unbind undoes all of it. The row views are kept in fields only so that unbind
 * can detach their listeners. Utils.findRequiredView throws if an id is missing from the layout,
 * so each of these ids must exist in fragment_about.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View view7f0800eb;

  private View view7f0800e6;

  private View view7f0800ec;

  private View view7f0800a9;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's type and fails with the quoted field name if it does not
    // match.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_update_notify = Utils.findRequiredViewAsType(source, R.id.tv_update_notify, "field 'tv_update_notify'", TextView.class);
    target.iv_app_logo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'iv_app_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_terms, "method 'onClick'");
    view7f0800eb = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a double
    // tap on a row does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_privacy, "method 'onClick'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_update, "method 'onClick'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_del_user_account, "method 'onClick'");
    view7f0800a9 = view;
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
    AboutFragment target = this.target;
    // Bindings can be cleared only once: the first call nulls target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name = null;
    target.tv_app_version = null;
    target.tv_update_notify = null;
    target.iv_app_logo = null;

    // Removing each listener drops the rows' references to this binding and through it to the
    // fragment.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
  }
}
