/*
 * Connects InviteFragment's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view in source by id, checks its type, and assigns it to the fragment.
 * It then gives each of the five share and redeem buttons a debouncing click listener that calls
 * target.onClick. unbind undoes all of this, clearing the fields and detaching the listeners, and
 * can succeed only once.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, and that null is how a second unbind
   * call is detected.
   */
  private InviteFragment target;

  /**
   * Each stored button view exists so that unbind can remove the click listener it was given.
   */
  private View view7f080505;

  private View view7f0804ff;

  private View view7f080500;

  private View view7f08050b;

  private View view7f080501;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.sl_invite = Utils.findRequiredViewAsType(source, R.id.sl_invite, "field 'sl_invite'", NestedScrollView.class);
    target.rv_invite_list = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rv_invite_list'", RecyclerView.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.tv_invite_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tv_invite_reward'", TextView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    // view_line_show is a plain View field, so the lookup needs no type check.
    target.view_line_show = Utils.findRequiredView(source, R.id.view_line_show, "field 'view_line_show'");
    target.cl_code_card = Utils.findRequiredViewAsType(source, R.id.cl_code_card, "field 'cl_code_card'", ConstraintLayout.class);
    target.tv_invite_redeem_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_redeem_reward, "field 'tv_invite_redeem_reward'", TextView.class);
    target.ll_invite_list = Utils.findRequiredViewAsType(source, R.id.ll_invite_list, "field 'll_invite_list'", LinearLayout.class);
    target.iv_no_data_show = Utils.findRequiredViewAsType(source, R.id.iv_no_data_show, "field 'iv_no_data_show'", ImageView.class);
    target.ll_invite_share_card = Utils.findRequiredViewAsType(source, R.id.ll_invite_share_card, "field 'll_invite_share_card'", LinearLayout.class);
    target.tv_invite_list_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_list_num, "field 'tv_invite_list_num'", TextView.class);
    target.tv_invite_title = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tv_invite_title'", TextView.class);
    // The Debouncing listener drops a click that comes right after another one, and then passes
    // the view on to the fragment's single onClick switch.
    view = Utils.findRequiredView(source, R.id.tv_invite_twitter, "method 'onClick'");
    view7f08050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_facebook, "method 'onClick'");
    view7f080500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_email, "method 'onClick'");
    view7f0804ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_link, "method 'onClick'");
    view7f080501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_redeem, "method 'onClick'");
    view7f080505 = view;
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
    // Copying target to a local lets this.target be cleared first, while the fields below are
    // still nulled through the copy.
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released while the fragment object lives on.
    target.sl_invite = null;
    target.rv_invite_list = null;
    target.et_invite_code = null;
    target.tv_invite_reward = null;
    target.tv_invite_code = null;
    target.view_line_show = null;
    target.cl_code_card = null;
    target.tv_invite_redeem_reward = null;
    target.ll_invite_list = null;
    target.iv_no_data_show = null;
    target.ll_invite_share_card = null;
    target.tv_invite_list_num = null;
    target.tv_invite_title = null;

    // Removing each listener breaks the link from the button back to the fragment through the
    // anonymous listener.
    view7f08050b.setOnClickListener(null);
    view7f08050b = null;
    view7f080500.setOnClickListener(null);
    view7f080500 = null;
    view7f0804ff.setOnClickListener(null);
    view7f0804ff = null;
    view7f080501.setOnClickListener(null);
    view7f080501 = null;
    view7f080505.setOnClickListener(null);
    view7f080505 = null;
  }
}
