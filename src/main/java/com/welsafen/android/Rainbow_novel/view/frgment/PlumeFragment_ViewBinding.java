/*
 * Fills the plume fragment's fields with its two RecyclerViews, a SemicircleView and several
 * labels from the inflated layout. Taps on tv_check_in, tv_current_sp and tv_check_in_help all go
 * to one onClick, which must tell them apart by the view it receives. The fragment must not read
 * these fields before the constructor runs or after unbind, because unbind sets them to null.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.SemicircleView;

/**
 * Binds PlumeFragment's views and routes its clickable views to onClick; unbind clears the fields
 * and detaches the listeners.
 */
public class PlumeFragment_ViewBinding implements Unbinder {
  private PlumeFragment target;

  /**
   * One reference is kept for each clickable view so unbind can take its listener off again.
   * tv_check_in_help is held only here, since the fragment has no field for it.
   */
  private View tvCheckInView;

  private View tvCurrentSpView;

  private View tvCheckInHelpView;

  @UiThread
  public PlumeFragment_ViewBinding(final PlumeFragment target, View source) {
    this.target = target;

    View view;
    target.rv_check_in = Utils.findRequiredViewAsType(source, R.id.rv_check_in, "field 'rv_check_in'", RecyclerView.class);
    target.rv_daily_missions = Utils.findRequiredViewAsType(source, R.id.rv_daily_missions, "field 'rv_daily_missions'", RecyclerView.class);
    target.slv_read_time = Utils.findRequiredViewAsType(source, R.id.slv_read_time, "field 'slv_read_time'", SemicircleView.class);
    target.tv_score_expire = Utils.findRequiredViewAsType(source, R.id.tv_score_expire, "field 'tv_score_expire'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // missing view reports them together.
    view = Utils.findRequiredView(source, R.id.tv_check_in, "field 'tv_check_in' and method 'onClick'");
    // castView throws if the view with this id is not a TextView, and the message names the field.
    target.tv_check_in = Utils.castView(view, R.id.tv_check_in, "field 'tv_check_in'", TextView.class);
    tvCheckInView = view;
    // The listener uses the constructor's final target, not this.target, so it keeps calling the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_sp, "field 'tv_current_sp' and method 'onClick'");
    target.tv_current_sp = Utils.castView(view, R.id.tv_current_sp, "field 'tv_current_sp'", TextView.class);
    tvCurrentSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
    target.tv_read_time_0 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_0, "field 'tv_read_time_0'", TextView.class);
    target.tv_read_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_5, "field 'tv_read_time_5'", TextView.class);
    target.tv_read_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_10, "field 'tv_read_time_10'", TextView.class);
    target.tv_read_time_30 = Utils.findRequiredViewAsType(source, R.id.tv_read_time_30, "field 'tv_read_time_30'", TextView.class);
    target.ll_score_expire = Utils.findRequiredViewAsType(source, R.id.ll_score_expire, "field 'll_score_expire'", LinearLayout.class);
    target.iv_score_expire = Utils.findRequiredViewAsType(source, R.id.iv_score_expire, "field 'iv_score_expire'", ImageView.class);
    // Only a listener is bound for this id, so a layout without the view still fails here with
    // "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_check_in_help, "method 'onClick'");
    tvCheckInHelpView = view;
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
    PlumeFragment target = this.target;
    // this.target serves as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_check_in = null;
    target.rv_daily_missions = null;
    target.slv_read_time = null;
    target.tv_score_expire = null;
    target.tv_check_in = null;
    target.tv_current_sp = null;
    target.tv_read_time = null;
    target.tv_read_time_0 = null;
    target.tv_read_time_5 = null;
    target.tv_read_time_10 = null;
    target.tv_read_time_30 = null;
    target.ll_score_expire = null;
    target.iv_score_expire = null;

    // Each listener is removed and its view reference dropped, so the binding holds no views after
    // unbind.
    tvCheckInView.setOnClickListener(null);
    tvCheckInView = null;
    tvCurrentSpView.setOnClickListener(null);
    tvCurrentSpView = null;
    tvCheckInHelpView.setOnClickListener(null);
    tvCheckInHelpView = null;
  }
}
