/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to views in its layout and
 * clears them again on unbind. The constructor looks up both views by id in the source view;
 * unbind nulls the fields and its own target, so a second call throws.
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

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    @UiThread
    public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
        this.target = target;

        // A lookup fails with an error naming the field if the layout lacks the id or holds a
        // different view type there.
        target.rv_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
        target.swipe_refresh  = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_comment_list = null;
        target.swipe_refresh = null;
    }
}
