/*
 * Binds the splash activity's views. The constructor looks up each required view by id in the
 * given root (by default the window's decor view), stores it in the activity's fields, and wires
 * the skip text to a debouncing listener that calls the activity's onClick; unbind clears those
 * fields and the listener.
 */
package com.welsafen.android.Rainbow_novel.view;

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

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, so a second
   * unbind throws.
   */
  private SplashActivity target;

  private View tvSplashSkipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mParentCl = Utils.findRequiredViewAsType(source, R.id.parent_cl, "field 'mParentCl'", ConstraintLayout.class);
    target.tv_splash = Utils.findRequiredViewAsType(source, R.id.tv_splash, "field 'tv_splash'", TextView.class);
    target.cl_splash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'cl_splash'", ConstraintLayout.class);
    target.iv_splash_img = Utils.findRequiredViewAsType(source, R.id.iv_splash_img, "field 'iv_splash_img'", ImageView.class);
    // Fails with a message naming the field and method if the id is absent; the view is kept so
    // that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_splash_skip, "field 'tv_splash_skip' and method 'onClick'");
    target.tv_splash_skip = Utils.castView(view, R.id.tv_splash_skip, "field 'tv_splash_skip'", TextView.class);
    tvSplashSkipView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentCl = null;
    target.tv_splash = null;
    target.cl_splash = null;
    target.iv_splash_img = null;
    target.tv_splash_skip = null;

    tvSplashSkipView.setOnClickListener(null);
    tvSplashSkipView = null;
  }
}
