/*
 * Binds and unbinds the fragment's voucher RecyclerView through ButterKnife's Unbinder: the
 * constructor looks the view up in the given root and stores it on the fragment, and unbind clears
 * that field and the held fragment.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class MyVouchersFragment_ViewBinding implements Unbinder {
  private MyVouchersFragment target;

  @UiThread
  public MyVouchersFragment_ViewBinding(MyVouchersFragment target, View source) {
    this.target = target;

    // Throws if rv_vouchers_list is missing from source or is not a RecyclerView.
    target.rv_vouchers_list = Utils.findRequiredViewAsType(source, R.id.rv_vouchers_list, "field 'rv_vouchers_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVouchersFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_vouchers_list = null;
  }
}
