/*
 * Connects ContentEditFragment's et_content field to its EditText when constructed and drops that
 * reference on unbind; the source view must already be inflated.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Binds ContentEditFragment's views; unbind clears the fields.
 */
public class ContentEditFragment_ViewBinding implements Unbinder {
  private ContentEditFragment target;

  @UiThread
  public ContentEditFragment_ViewBinding(ContentEditFragment target, View source) {
    this.target = target;

    // Throws if the layout has no et_content view or if that view is not an EditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a second unbind reaches the throw above.
    this.target = null;

    target.et_content = null;
  }
}
