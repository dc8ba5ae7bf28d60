/*
 * Binds EmailLoginFragment's six view fields from the inflated layout and wires four clickable
 * views to the fragment's onClick. Two of those clickable views, the forgot-password and register
 * links, have no fields of their own. Each clickable view is kept so unbind can detach its
 * listener. Unbind also nulls the fragment's fields, and calling it a second time throws
 * IllegalStateException.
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

public class EmailLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private EmailLoginFragment target;

  private View btnLoginView;

  private View tvActivateNowView;

  /**
   * The link views are held here only for unbind, since the fragment has no fields for them.
   */
  private View tvForgetPwdView;

  private View tvRegisterEmailView;

  @UiThread
  public EmailLoginFragment_ViewBinding(final EmailLoginFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // message names the field, so a layout mismatch shows up as soon as the view is bound.
    fragment.et_email_name = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'et_email_name'", EditText.class);
    fragment.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    fragment.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    this.btnLoginView = view;
    // The debounced listener ignores rapid repeat taps, so a quick double tap on login cannot call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.ck_pwd = Utils.findRequiredViewAsType(source, R.id.ck_pwd, "field 'ck_pwd'", CheckBox.class);
    fragment.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activate_now, "field 'tv_activate_now' and method 'onClick'");
    fragment.tv_activate_now = Utils.castView(view, R.id.tv_activate_now, "field 'tv_activate_now'", TextView.class);
    this.tvActivateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // This view is looked up only for its click, which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    this.tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_email, "method 'onClick'");
    this.tvRegisterEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any cleanup so a second unbind fails immediately.
    this.target = null;

    // Nulling the fields stops the fragment from holding views that belong to a destroyed layout.
    target.et_email_name = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.ck_pwd = null;
    target.tv_error_show = null;
    target.tv_activate_now = null;

    // Removing each listener releases the listener's reference to the fragment.
    this.btnLoginView.setOnClickListener(null);
    this.btnLoginView = null;
    this.tvActivateNowView.setOnClickListener(null);
    this.tvActivateNowView = null;
    this.tvForgetPwdView.setOnClickListener(null);
    this.tvForgetPwdView = null;
    this.tvRegisterEmailView.setOnClickListener(null);
    this.tvRegisterEmailView = null;
  }
}
