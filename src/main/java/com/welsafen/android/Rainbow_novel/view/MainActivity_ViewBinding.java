/*
 * The binding finds MainActivity's bottom bar, floating image and profile-guide stub in a root
 * view and writes them into the activity's fields, and it sets no listeners.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

/**
 * Binds MainActivity's views; unbind clears the fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so all three ids are searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.iv_float = Utils.findRequiredViewAsType(source, R.id.iv_float, "field 'iv_float'", ImageView.class);
    target.stub_profile_guide = Utils.findRequiredViewAsType(source, R.id.stub_profile_guide, "field 'stub_profile_guide'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.iv_float = null;
    target.stub_profile_guide = null;
  }
}
