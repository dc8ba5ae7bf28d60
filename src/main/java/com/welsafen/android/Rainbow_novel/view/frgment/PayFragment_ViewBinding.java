/*
 * Binds PayFragment's five view fields and routes clicks on iv_back to its onClick, then undoes
 * both on unbind. The constructor must run on the UI thread and throws if any id is missing from
 * source or has the wrong view type. unbind may be called once; a second call throws.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  private View clickBack;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    fragment.vp_pay_type = Utils.findRequiredViewAsType(source, R.id.vp_pay_type, "field 'vp_pay_type'", ViewPager.class);
    fragment.iv_left_trapezoid = Utils.findRequiredViewAsType(source, R.id.iv_left_trapezoid, "field 'iv_left_trapezoid'", ImageView.class);
    fragment.iv_right_trapezoid = Utils.findRequiredViewAsType(source, R.id.iv_right_trapezoid, "field 'iv_right_trapezoid'", ImageView.class);
    fragment.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // Rejects a repeated call; target is cleared before the fields, so the guard holds for any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_pay_type = null;
    target.iv_left_trapezoid = null;
    target.iv_right_trapezoid = null;
    target.iv_top_bg = null;

    // clickBack is kept only so this listener, which captures the fragment, can be removed.
    clickBack.setOnClickListener(null);
    clickBack = null;
  }
}
