/*
 * Binds ActLandingPageFragment's RecyclerView field to rv_week_act_list and clears it on unbind.
 * No click handlers are involved.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class ActLandingPageFragment_ViewBinding implements Unbinder {
  private ActLandingPageFragment target;

  @UiThread
  public ActLandingPageFragment_ViewBinding(ActLandingPageFragment target, View source) {
    this.target = target;

    target.rv_week_act_list = Utils.findRequiredViewAsType(source, R.id.rv_week_act_list, "field 'rv_week_act_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLandingPageFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_week_act_list = null;
  }
}
