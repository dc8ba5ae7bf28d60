/*
 * Assigns each bound view field of CommentDetailsHeaderView by looking up its id in a source view
 * and casting it to the field's type, and clears those fields again in unbind. The one-argument
 * constructor uses the header view itself as the source, which is the form ButterKnife.bind(this)
 * uses. One instance owns one target, and unbind can succeed only once.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class CommentDetailsHeaderView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private CommentDetailsHeaderView target;

  @UiThread
  public CommentDetailsHeaderView_ViewBinding(CommentDetailsHeaderView target) {
    // The target is its own source because the layout is inflated directly into the header view.
    this(target, target);
  }

  @UiThread
  public CommentDetailsHeaderView_ViewBinding(CommentDetailsHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_comment_report = Utils.findRequiredViewAsType(source, R.id.tv_comment_report, "field 'tv_comment_report'", TextView.class);
    target.tv_comment_like = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'tv_comment_like'", TextView.class);
    target.iv_comment_like = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'iv_comment_like'", ImageView.class);
    target.tv_comment_date = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tv_comment_date'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_reply_list_title = Utils.findRequiredViewAsType(source, R.id.tv_reply_list_title, "field 'tv_reply_list_title'", TextView.class);
    target.iv_user_level = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'iv_user_level'", ImageView.class);
    target.iv_user_rank = Utils.findRequiredViewAsType(source, R.id.iv_user_rank, "field 'iv_user_rank'", ImageView.class);
    target.iv_comment_top = Utils.findRequiredViewAsType(source, R.id.iv_comment_top, "field 'iv_comment_top'", ImageView.class);
    target.cl_editor = Utils.findRequiredViewAsType(source, R.id.cl_editor, "field 'cl_editor'", ConstraintLayout.class);
    target.tv_editor_reply = Utils.findRequiredViewAsType(source, R.id.tv_editor_reply, "field 'tv_editor_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsHeaderView target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call is detected even
    // if clearing stops partway.
    this.target = null;

    // After this point the header's view fields are null, so its methods that touch them must not
    // run.
    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_comment_report = null;
    target.tv_comment_like = null;
    target.iv_comment_like = null;
    target.tv_comment_date = null;
    target.tv_comment_content = null;
    target.tv_reply_list_title = null;
    target.iv_user_level = null;
    target.iv_user_rank = null;
    target.iv_comment_top = null;
    target.cl_editor = null;
    target.tv_editor_reply = null;
  }
}
