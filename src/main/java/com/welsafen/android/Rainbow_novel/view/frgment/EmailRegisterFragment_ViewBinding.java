/*
 * Binds EmailRegisterFragment to its layout. The constructor looks up each required view by id and
 * assigns it to the fragment's field. It also sends register-button clicks to fragment.onClick
 * through a DebouncingOnClickListener. unbind clears those fields and the click listener, and it
 * can run only once per binding.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class EmailRegisterFragment_ViewBinding implements Unbinder {
  private EmailRegisterFragment target;

  /**
   * Holds the register button so that unbind can remove its click listener.
   */
  private View view7f080074;

  @UiThread
  public EmailRegisterFragment_ViewBinding(final EmailRegisterFragment fragment, View source) {
    target = fragment;

    fragment.et_email_name = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'et_email_name'", EditText.class);
    fragment.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    fragment.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    View view;
    // The button is found as a plain View so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    fragment.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick branches on the view id, so it receives the clicked view itself.
        fragment.onClick(v);
      }
    });
    fragment.ck_pwd = Utils.findRequiredViewAsType(source, R.id.ck_pwd, "field 'ck_pwd'", CheckBox.class);
    fragment.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailRegisterFragment target = this.target;
    // Because the first call clears target, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email_name = null;
    target.et_pwd = null;
    target.et_name = null;
    target.btn_register = null;
    target.ck_pwd = null;
    target.tv_error_show = null;

    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}
