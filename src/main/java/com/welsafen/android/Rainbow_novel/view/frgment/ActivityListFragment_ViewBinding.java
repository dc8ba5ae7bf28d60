/*
 * Looks up the fragment's swipe-refresh layout and list by id in the given root view and assigns
 * them to its fields. unbind nulls those fields again so the fragment no longer holds the views.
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

public class ActivityListFragment_ViewBinding implements Unbinder {
    private ActivityListFragment target;

    @UiThread
    public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type. The quoted field name goes into that message.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.rv_activity_list = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'rv_activity_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListFragment target = this.target;
        // target is cleared by the first call, so a second unbind fails here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.rv_activity_list = null;
    }
}
