/*
 * Fills CommentFragment's indicator and pager fields from the inflated view and sends clicks on
 * the edit-comment row to its onClick through a debouncing listener. unbind undoes both.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0802ad;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws an error that names the field in its message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_comment_list = Utils.findRequiredViewAsType(source, R.id.vp_comment_list, "field 'vp_comment_list'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_comment, "method 'onClick'");
    view7f0802ad = view;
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
    CommentFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_comment_list = null;

    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
  }
}
