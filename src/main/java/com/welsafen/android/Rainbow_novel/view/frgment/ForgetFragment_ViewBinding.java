/*
 * Butter Knife binding for ForgetFragment. The constructor looks up the four required views in the
 * fragment's root view, casts them to their field types, and routes clicks on the send button to
 * onClick through a debouncing listener. unbind detaches that listener and nulls every field; it
 * works once per binding.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  /**
   * Keeps the send button so unbind can remove its listener after the fragment's field has been
   * cleared.
   */
  private View view7f080077;

  @UiThread
  public ForgetFragment_ViewBinding(final ForgetFragment target, View source) {
    this.target = target;

    View view;
    target.et_email_name = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'et_email_name'", EditText.class);
    // The message names both the field and the method, because this one view serves as the button
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_send_link, "field 'btn_send_link' and method 'onClick'");
    target.btn_send_link = Utils.castView(view, R.id.btn_send_link, "field 'btn_send_link'", Button.class);
    view7f080077 = view;
    // Repeated fast taps are filtered by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
    target.iv_send_suc = Utils.findRequiredViewAsType(source, R.id.iv_send_suc, "field 'iv_send_suc'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFragment target = this.target;
    // The target is nulled below, so a second unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email_name = null;
    target.btn_send_link = null;
    target.tv_error_show = null;
    target.iv_send_suc = null;

    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
