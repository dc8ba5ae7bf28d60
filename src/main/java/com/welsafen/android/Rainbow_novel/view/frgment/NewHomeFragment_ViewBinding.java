/*
 * Connects NewHomeFragment's bound fields and click handler to the inflated layout. The
 * constructor looks up each view by id, fails if one is missing or of the wrong type, and installs
 * debouncing listeners that forward clicks to onClick. unbind undoes this once, clearing the
 * fields and listeners, and throws if called again.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private NewHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewBackLastPage;

  private View viewHomeSearch;

  private View viewSearchTitle;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.cl_home_title = Utils.findRequiredViewAsType(source, R.id.cl_home_title, "field 'cl_home_title'", ConstraintLayout.class);
    target.rv_home_list = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rv_home_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    target.home_empty = Utils.findRequiredView(source, R.id.home_empty, "field 'home_empty'");
    target.sv_home = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'sv_home'", ObservableScrollView.class);
    target.iv_home_loading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading, "field 'iv_home_loading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_last_page_tv, "method 'onClick'");
    viewBackLastPage = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onClick'");
    viewHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_title, "method 'onClick'");
    viewSearchTitle = view;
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
    NewHomeFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment's view fields are null; the null checks on swipe_refresh in
    // its presenter callbacks skip that case.
    target.cl_home_title = null;
    target.rv_home_list = null;
    target.swipe_refresh = null;
    target.home_empty = null;
    target.sv_home = null;
    target.iv_home_loading = null;

    // Each listener holds target, so removing it stops these views from reaching the fragment
    // after unbinding.
    viewBackLastPage.setOnClickListener(null);
    viewBackLastPage = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
    viewSearchTitle.setOnClickListener(null);
    viewSearchTitle = null;
  }
}
