/*
 * Attaches ThemeSectionFragment's list to its recyclerView field and clears that field on unbind.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Binds ThemeSectionFragment's views; unbind clears the fields.
 */
public class ThemeSectionFragment_ViewBinding implements Unbinder {
  private ThemeSectionFragment target;

  @UiThread
  public ThemeSectionFragment_ViewBinding(ThemeSectionFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_list or it is not a RecyclerView, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSectionFragment target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
