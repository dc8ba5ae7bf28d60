/*
 * Butter Knife binding for FreeMembershipFragment. The constructor finds six required views and
 * stores them in the fragment's fields, and it gives three clickable views (tv_receive,
 * tv_vip_more, tv_read_advance_more) debouncing listeners that all call onCLick. It keeps those
 * three views in its own fields so unbind can detach their listeners after nulling the fragment's
 * fields. unbind works once per binding.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class FreeMembershipFragment_ViewBinding implements Unbinder {
  private FreeMembershipFragment target;

  /**
   * These three fields hold the clickable views, two of which have no field on the fragment, so
   * their listeners can still be removed.
   */
  private View view7f080619;

  private View view7f080577;

  private View view7f080581;

  @UiThread
  public FreeMembershipFragment_ViewBinding(final FreeMembershipFragment target, View source) {
    this.target = target;

    View view;
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    target.rv_vip_free = Utils.findRequiredViewAsType(source, R.id.rv_vip_free, "field 'rv_vip_free'", RecyclerView.class);
    target.rvReadAdvance = Utils.findRequiredViewAsType(source, R.id.rv_read_advance, "field 'rvReadAdvance'", RecyclerView.class);
    // tv_receive is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onCLick'");
    target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    view7f080581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The two "more" views exist only as click sources, but they are still required: a layout
    // without them makes binding throw.
    view = Utils.findRequiredView(source, R.id.tv_vip_more, "method 'onCLick'");
    view7f080619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_advance_more, "method 'onCLick'");
    view7f080577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeMembershipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.rv_privilege = null;
    target.rv_vip_free = null;
    target.rvReadAdvance = null;
    target.tv_receive = null;
    target.tv_des = null;
    target.tv_title = null;

    // Each stored view loses its listener, so later clicks no longer reach the unbound fragment.
    view7f080581.setOnClickListener(null);
    view7f080581 = null;
    view7f080619.setOnClickListener(null);
    view7f080619 = null;
    view7f080577.setOnClickListener(null);
    view7f080577 = null;
  }
}
