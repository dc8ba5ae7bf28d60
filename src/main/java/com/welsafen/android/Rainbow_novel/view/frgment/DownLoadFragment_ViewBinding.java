/*
 * Binds the fragment's annotated view fields to views found under the given root view, and routes
 * taps on the download button to the fragment's onClick through a debouncing listener. unbind
 * reverses this by clearing the fields and removing the listener, and it can run only once.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
    private DownLoadFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View tvDownloadBtnView;

    @UiThread
    public DownLoadFragment_ViewBinding(final DownLoadFragment fragment, View source) {
        target = fragment;

        // Each lookup fails with an error naming the field when the id is absent or the view has
        // the wrong type.
        fragment.rv_download_list = Utils.findRequiredViewAsType(source, R.id.rv_download_list, "field 'rv_download_list'", RecyclerView.class);
        fragment.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
        fragment.tv_download_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_download_all_chapter, "field 'tv_download_all_chapter'", TextView.class);
        fragment.tv_download_all_sp = Utils.findRequiredViewAsType(source, R.id.tv_download_all_sp, "field 'tv_download_all_sp'", TextView.class);
        fragment.tv_user_sp = Utils.findRequiredViewAsType(source, R.id.tv_user_sp, "field 'tv_user_sp'", TextView.class);
        fragment.tv_download_no_balance = Utils.findRequiredViewAsType(source, R.id.tv_download_no_balance, "field 'tv_download_no_balance'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_download_btn, "field 'tv_download_btn' and method 'onClick'");
        fragment.tv_download_btn = Utils.castView(view, R.id.tv_download_btn, "field 'tv_download_btn'", TextView.class);
        tvDownloadBtnView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double press reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownLoadFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_download_list = null;
        target.ll_down = null;
        target.tv_download_all_chapter = null;
        target.tv_download_all_sp = null;
        target.tv_user_sp = null;
        target.tv_download_no_balance = null;
        target.tv_download_btn = null;

        tvDownloadBtnView.setOnClickListener(null);
        tvDownloadBtnView = null;
    }
}
