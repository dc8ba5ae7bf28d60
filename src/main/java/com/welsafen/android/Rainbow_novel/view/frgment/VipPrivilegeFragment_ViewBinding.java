/*
 * Binds VipPrivilegeFragment's two ViewPagers by id and wires the privilege button to its onClick
 * method; unbind undoes both. The button is kept in privilege_btnView so that unbind can remove
 * its listener.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class VipPrivilegeFragment_ViewBinding implements Unbinder {
  private VipPrivilegeFragment target;

  private View privilege_btnView;

  @UiThread
  public VipPrivilegeFragment_ViewBinding(final VipPrivilegeFragment target, View source) {
    this.target = target;

    View view;
    target.vp_privilege_title = Utils.findRequiredViewAsType(source, R.id.vp_privilege_title, "field 'vp_privilege_title'", ViewPager.class);
    target.vp_privilege_content = Utils.findRequiredViewAsType(source, R.id.vp_privilege_content, "field 'vp_privilege_content'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_privilege, "method 'onClick'");
    privilege_btnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClick once.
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
    VipPrivilegeFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_privilege_title = null;
    target.vp_privilege_content = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the fragment.
    privilege_btnView.setOnClickListener(null);
    privilege_btnView = null;
  }
}
