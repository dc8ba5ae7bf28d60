/*
 * Connects CommentDetailFragment to its layout: it looks up the five annotated views by id, casts
 * them, and stores them in the fragment's fields. It also routes taps on ll_edit_comment, through
 * a debouncing listener, to the fragment's onClick. unbind reverses all of this, and a second call
 * fails.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.CommentDetailsHeaderView;

public class CommentDetailFragment_ViewBinding implements Unbinder {
    private CommentDetailFragment target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view7f0802ad;

    @UiThread
    public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, and the description string names the field when the view is
        // missing or has the wrong type.
        target.rv_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.tv_edit_comment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tv_edit_comment'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.custom_details_header, "field 'headerView'", CommentDetailsHeaderView.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_comment, "method 'onClick'");
        view7f0802ad = view;
        // The debouncing listener ignores taps that come too close together before calling
        // onClick.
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
        CommentDetailFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops references to views that are no longer in use.
        target.rv_comment_list = null;
        target.swipe_refresh = null;
        target.tv_edit_comment = null;
        target.headerView = null;
        target.ll_header = null;

        view7f0802ad.setOnClickListener(null);
        view7f0802ad = null;
    }
}
