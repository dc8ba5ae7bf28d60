/*
 * Binds DownloadFromFragment's view fields from the inflated layout and sends clicks on the back
 * and skip views to onViewClicked. The two clickable views are kept so unbind can detach their
 * listeners. After that, unbind nulls the fragment's fields, and a second unbind call throws
 * IllegalStateException.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class DownloadFromFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private DownloadFromFragment target;

  /**
   * Held only so unbind can remove the click listener from this same view.
   */
  private View ivBackView;

  private View tvSkipView;

  @UiThread
  public DownloadFromFragment_ViewBinding(final DownloadFromFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws if the layout has no view with this id. The message names both the
    // field and the method, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    fragment.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    fragment.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    this.tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rvTagRecommend = Utils.findRequiredViewAsType(source, R.id.rv_tag_recommend, "field 'rvTagRecommend'", RecyclerView.class);
    fragment.clGuideRecommend = Utils.findRequiredViewAsType(source, R.id.cl_guide_recommend, "field 'clGuideRecommend'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFromFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind call throws instead of running the cleanup
    // again.
    this.target = null;

    target.ivBack = null;
    target.tvSkip = null;
    target.rvTagRecommend = null;
    target.clGuideRecommend = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.tvSkipView.setOnClickListener(null);
    this.tvSkipView = null;
  }
}
