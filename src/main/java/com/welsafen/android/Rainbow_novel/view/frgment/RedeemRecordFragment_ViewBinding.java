/*
 * Binds RedeemRecordFragment's list and header fields to views found by id in the given root and
 * sets them back to null on unbind. A binding can be unbound only once; a second call throws
 * IllegalStateException.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class RedeemRecordFragment_ViewBinding implements Unbinder {
  private RedeemRecordFragment target;

  @UiThread
  public RedeemRecordFragment_ViewBinding(RedeemRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views with these types.
    target.rv_redeem_record = Utils.findRequiredViewAsType(source, R.id.rv_redeem_record, "field 'rv_redeem_record'", RecyclerView.class);
    target.ll_top_view = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'll_top_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rv_redeem_record = null;
    target.ll_top_view = null;
  }
}
