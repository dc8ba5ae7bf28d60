/*
 * Binds SearchFragment's six view fields to views found by id in the given root. It also sends
 * clicks on the cancel text and the delete-history icon to the fragment's onClick. The two
 * clickable views are kept in fields so that unbind can detach their listeners. unbind sets the
 * fragment's view fields to null and throws IllegalStateException if it is called a second time.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Held only so unbind can remove the cancel listener.
   */
  private View view7f080471;

  /**
   * Held only so unbind can remove the delete-history listener.
   */
  private View view7f0801b1;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // provide all six.
    target.et_search_edit = Utils.findRequiredViewAsType(source, R.id.et_search_edit, "field 'et_search_edit'", EditText.class);
    target.ll_search_popular = Utils.findRequiredViewAsType(source, R.id.ll_search_popular, "field 'll_search_popular'", LinearLayout.class);
    target.cl_search_history = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'cl_search_history'", ConstraintLayout.class);
    target.tfl_search_history = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tfl_search_history'", TagFlowLayout.class);
    target.rv_popular_search = Utils.findRequiredViewAsType(source, R.id.rv_popular_search, "field 'rv_popular_search'", RecyclerView.class);
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
    // findRequiredView throws for a missing id, so both clickable views are required as well.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f080471 = view;
    // The debouncing listener keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onClick'");
    view7f0801b1 = view;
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
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.et_search_edit = null;
    target.ll_search_popular = null;
    target.cl_search_history = null;
    target.tfl_search_history = null;
    target.rv_popular_search = null;
    target.rv_search_result = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f080471.setOnClickListener(null);
    view7f080471 = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
  }
}
