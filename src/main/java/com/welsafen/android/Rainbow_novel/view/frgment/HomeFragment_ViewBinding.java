/*
 * Connects a HomeFragment to its inflated view tree. The constructor looks up each required view
 * by id, assigns the fragment's six view fields, and attaches click listeners to the filter, retry
 * and search views that forward to HomeFragment.onClick. unbind undoes this, clearing the fields
 * and listeners so the fragment no longer holds the views.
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
import com.welsafen.android.Rainbow_novel.widget.SwipeRefreshLayoutCompat;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these three views.
     */
    private View view7f0801c1;
    private View view7f08005a;
    private View view7f0801d6;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.cl_home_title = Utils.findRequiredViewAsType(source, R.id.cl_home_title, "field 'cl_home_title'", ConstraintLayout.class);
        target.rv_home_list = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rv_home_list'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayoutCompat.class);
        target.home_empty = Utils.findRequiredView(source, R.id.home_empty, "field 'home_empty'");
        target.sv_home = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'sv_home'", ObservableScrollView.class);
        target.iv_home_loading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading, "field 'iv_home_loading'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
        view7f0801c1 = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap does not open two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_last_page_tv, "method 'onClick'");
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onClick'");
        view7f0801d6 = view;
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
        HomeFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws. Callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_home_title = null;
        target.rv_home_list = null;
        target.swipe_refresh = null;
        target.home_empty = null;
        target.sv_home = null;
        target.iv_home_loading = null;

        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
        view7f0801d6.setOnClickListener(null);
        view7f0801d6 = null;
    }
}
