/*
 * Assigns the fragment's three layout views from the inflated source view when it is constructed,
 * and clears them again on unbind; a view missing from the layout or of the wrong type fails at
 * bind time with an error that names the field.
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

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.swipe_service = Utils.findRequiredViewAsType(source, R.id.swipe_service, "field 'swipe_service'", SwipeRefreshLayout.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.cl_service_to_me = Utils.findRequiredViewAsType(source, R.id.cl_service_to_me, "field 'cl_service_to_me'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_service = null;
    target.rv_service = null;
    target.cl_service_to_me = null;
  }
}
