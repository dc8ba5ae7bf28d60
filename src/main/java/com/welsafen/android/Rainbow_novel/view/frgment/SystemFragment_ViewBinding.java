/*
 * Connects SystemFragment's three view fields to the views of a given layout, and later
 * disconnects them. The constructor assigns each field by resource id and fails if a view is
 * missing or is of another type. unbind sets all three fields back to null.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class SystemFragment_ViewBinding implements Unbinder {
  private SystemFragment target;

  @UiThread
  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    target.swipe_system = Utils.findRequiredViewAsType(source, R.id.swipe_system, "field 'swipe_system'", SwipeRefreshLayout.class);
    target.rv_system = Utils.findRequiredViewAsType(source, R.id.rv_system, "field 'rv_system'", RecyclerView.class);
    target.cl_system_to_me = Utils.findRequiredViewAsType(source, R.id.cl_system_to_me, "field 'cl_system_to_me'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views once they are unbound.
    target.swipe_system = null;
    target.rv_system = null;
    target.cl_system_to_me = null;
  }
}
