/*
 * Assigns VipFreeBookFragment's refresh layout and list fields from the views of a layout, and
 * fails when either required view is absent or has another type. unbind clears both fields again.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class VipFreeBookFragment_ViewBinding implements Unbinder {
  private VipFreeBookFragment target;

  @UiThread
  public VipFreeBookFragment_ViewBinding(VipFreeBookFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_vip_book = Utils.findRequiredViewAsType(source, R.id.rv_vip_book, "field 'rv_vip_book'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFreeBookFragment target = this.target;
    // The target reference is nulled first, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_vip_book = null;
  }
}
