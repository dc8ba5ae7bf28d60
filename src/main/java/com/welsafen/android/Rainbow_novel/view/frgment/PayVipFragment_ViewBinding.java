/*
 * Puts four views from the inflated pay layout into the fragment's fields and forwards taps on
 * iv_back to the fragment's onClick. The constructor must run on the UI thread after the layout
 * exists, and unbind may run only once.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds PayVipFragment's views and routes its clickable views to onClick; unbind clears the fields
 * and detaches the listeners.
 */
public class PayVipFragment_ViewBinding implements Unbinder {
  private PayVipFragment target;

  /**
   * iv_back has no field on the fragment, so this reference is the only way unbind can reach it to
   * remove the listener.
   */
  private View ivBackView;

  @UiThread
  public PayVipFragment_ViewBinding(final PayVipFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_pay_type = Utils.findRequiredViewAsType(source, R.id.vp_pay_type, "field 'vp_pay_type'", ViewPager.class);
    target.iv_left_trapezoid = Utils.findRequiredViewAsType(source, R.id.iv_left_trapezoid, "field 'iv_left_trapezoid'", ImageView.class);
    target.iv_right_trapezoid = Utils.findRequiredViewAsType(source, R.id.iv_right_trapezoid, "field 'iv_right_trapezoid'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs its posted
    // re-enable, so a quick double tap on back calls onClick once.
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
    PayVipFragment target = this.target;
    // Clearing this.target below makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_pay_type = null;
    target.iv_left_trapezoid = null;
    target.iv_right_trapezoid = null;

    // The listener captured the constructor's target, so detaching it drops the view's hold on the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
