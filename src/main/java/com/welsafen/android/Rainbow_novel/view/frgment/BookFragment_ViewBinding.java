/*
 * Binds BookFragment's views by id and routes two image buttons to its onClick. The constructor
 * fills seventeen view fields on the fragment and attaches click listeners to the history and
 * manage buttons, keeping those two views in its own fields. unbind reverses both steps: it nulls
 * the fragment's fields and detaches the listeners. The constructor needs the inflated root view,
 * and unbind may run only once.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.RadiusImageView;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment target;

    /**
     * Held only so unbind can detach the listener. The fragment has no field for this view.
     */
    private View viewBookHistory;
    private View viewBookManage;

    @UiThread
    public BookFragment_ViewBinding(final BookFragment target, View source) {
        this.target = target;

        // Reused for each clickable view looked up below.
        View view;
        // Each lookup throws IllegalStateException if the id is missing from source or the view
        // has a different type. A layout that drops one of these ids therefore fails at bind time.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.rv_book_library = Utils.findRequiredViewAsType(source, R.id.rv_book_library, "field 'rv_book_library'", RecyclerView.class);
        target.ll_book_recommend = Utils.findRequiredViewAsType(source, R.id.ll_book_recommend, "field 'll_book_recommend'", LinearLayout.class);
        target.rv_book_recommend = Utils.findRequiredViewAsType(source, R.id.rv_book_recommend, "field 'rv_book_recommend'", RecyclerView.class);
        target.ll_book_filter = Utils.findRequiredViewAsType(source, R.id.ll_book_filter, "field 'll_book_filter'", LinearLayout.class);
        target.rg_book_filter = Utils.findRequiredViewAsType(source, R.id.rg_book_filter, "field 'rg_book_filter'", RadioGroup.class);
        target.iv_novel_img = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'iv_novel_img'", RadiusImageView.class);
        target.tv_novel_name = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tv_novel_name'", TextView.class);
        target.cl_book_recommend = Utils.findRequiredViewAsType(source, R.id.cl_book_recommend, "field 'cl_book_recommend'", ConstraintLayout.class);
        target.iv_check_in_title = Utils.findRequiredViewAsType(source, R.id.iv_check_in_title, "field 'iv_check_in_title'", ImageView.class);
        target.tv_check_in_day = Utils.findRequiredViewAsType(source, R.id.tv_check_in_day, "field 'tv_check_in_day'", TextView.class);
        target.tv_check_in = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tv_check_in'", TextView.class);
        target.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_free_text = Utils.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tv_free_text'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.ll_remain_time = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'll_remain_time'", LinearLayout.class);
        // The text "method 'onClick'" is used only in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_book_history, "method 'onClick'");
        viewBookHistory = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the previous one, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both buttons call the same onClick, so BookFragment must tell them apart by the
                // clicked view's id.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_book_manage, "method 'onClick'");
        viewBookManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.rv_book_library = null;
        target.ll_book_recommend = null;
        target.rv_book_recommend = null;
        target.ll_book_filter = null;
        target.rg_book_filter = null;
        target.iv_novel_img = null;
        target.tv_novel_name = null;
        target.cl_book_recommend = null;
        target.iv_check_in_title = null;
        target.tv_check_in_day = null;
        target.tv_check_in = null;
        target.tv_remain_time = null;
        target.tv_unit = null;
        target.tv_free_text = null;
        target.iv_right = null;
        target.ll_remain_time = null;

        // Listeners are removed before the references are dropped. This matters because the
        // anonymous listeners capture target, and detaching them keeps the views from holding the
        // fragment.
        viewBookHistory.setOnClickListener(null);
        viewBookHistory = null;
        viewBookManage.setOnClickListener(null);
        viewBookManage = null;
    }
}
