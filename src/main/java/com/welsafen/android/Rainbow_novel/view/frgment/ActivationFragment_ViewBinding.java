/*
 * Routes clicks on ActivationFragment's resend, open-email and login views to target.onClick, and
 * removes those listeners on unbind. No fields of the fragment are bound. Each view is kept in a
 * field so unbind can detach its listener. findRequiredView throws if any of the three ids is
 * missing from the layout.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class ActivationFragment_ViewBinding implements Unbinder {
  private ActivationFragment target;

  private View view7f08059b;

  private View view7f08006a;

  private View view7f08006b;

  @UiThread
  public ActivationFragment_ViewBinding(final ActivationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onClick'");
    view7f08059b = view;
    // The debouncing listener drops rapid repeat clicks, so resend is not requested twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activation_email, "method 'onClick'");
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activation_login, "method 'onClick'");
    view7f08006b = view;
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
    ActivationFragment target = this.target;
    // unbind may run only once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops the views' references to the fragment.
    view7f08059b.setOnClickListener(null);
    view7f08059b = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}
