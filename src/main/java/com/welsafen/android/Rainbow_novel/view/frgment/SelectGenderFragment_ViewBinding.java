/*
 * Sends clicks on the male, female and skip views to SelectGenderFragment.onClick. Each view is
 * kept so unbind can detach its listener; no fields of the fragment are bound. A binding can be
 * unbound only once; a second call throws IllegalStateException.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class SelectGenderFragment_ViewBinding implements Unbinder {
  private SelectGenderFragment target;

  private View view7f0802e1;

  private View view7f0802e0;

  private View view7f0805cd;

  @UiThread
  public SelectGenderFragment_ViewBinding(final SelectGenderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_male, "method 'onClick'");
    view7f0802e1 = view;
    // Debounced, so a quick double tap on a gender does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_female, "method 'onClick'");
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three lookups are required; a layout missing any of these ids fails as soon as the
    // binding is created.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view7f0805cd = view;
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
    SelectGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before detaching listeners is what makes a repeated unbind throw.
    this.target = null;

    view7f0802e1.setOnClickListener(null);
    view7f0802e1 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f0805cd.setOnClickListener(null);
    view7f0805cd = null;
  }
}
