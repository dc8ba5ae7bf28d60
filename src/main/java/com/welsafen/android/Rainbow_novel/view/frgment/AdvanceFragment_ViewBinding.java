/*
 * Finds the fragment's swipe-refresh layout and advance list by id in the root view and assigns
 * them. unbind clears both fields and refuses to run twice.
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

public class AdvanceFragment_ViewBinding implements Unbinder {
    private AdvanceFragment target;

    @UiThread
    public AdvanceFragment_ViewBinding(AdvanceFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if either id is missing from source or the view is of
        // another type.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.rv_advance_list = Utils.findRequiredViewAsType(source, R.id.rv_advance_list, "field 'rv_advance_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceFragment target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.rv_advance_list = null;
    }
}
