/*
 * Connects the fragment's RecyclerView and empty-data layout fields to the views with ids
 * rv_sp_record_list and ll_no_data in the given root view. The constructor does the lookups, and
 * unbind clears both fields.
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

public class RecordListFragment_ViewBinding implements Unbinder {
  private RecordListFragment target;

  @UiThread
  public RecordListFragment_ViewBinding(RecordListFragment target, View source) {
    this.target = target;

    target.rv_sp_record_list = Utils.findRequiredViewAsType(source, R.id.rv_sp_record_list, "field 'rv_sp_record_list'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sp_record_list = null;
    target.ll_no_data = null;
  }
}
