/*
 * Binds the dialog fragment's close and activity image views to its fields and routes clicks on
 * both to its single onClick, which tells them apart by view id. Each listener is a ButterKnife
 * debouncing listener, which drops a second click arriving in quick succession. The click views
 * are kept so that unbind can detach the listeners and clear the fields; calling unbind twice
 * throws.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class DialogNewUserRegisterFragment_ViewBinding implements Unbinder {
    private DialogNewUserRegisterFragment target;
    private View closeClickView;
    private View activityClickView;

    @UiThread
    public DialogNewUserRegisterFragment_ViewBinding(final DialogNewUserRegisterFragment fragment, View source) {
        this.target = fragment;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        fragment.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'iv_activity' and method 'onClick'");
        fragment.iv_activity = Utils.castView(view, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
        activityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DialogNewUserRegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.iv_activity = null;

        // The listeners are detached as well as the fields nulled, since each listener holds the
        // fragment and would keep routing clicks to it.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        activityClickView.setOnClickListener(null);
        activityClickView = null;
    }
}
