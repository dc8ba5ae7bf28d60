/*
 * Connects NovelRmdActivity's layout views to its @BindView fields and sends clicks on five of
 * them to its onClick; unbind undoes all of it. The constructor looks up each view under the given
 * root and fails on any view that is missing or of the wrong type. It keeps the five clickable
 * views in its own fields, because unbind needs them to detach the listeners after the activity's
 * fields are cleared. Binding has to happen after the activity's layout is set, and unbind may run
 * only once.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.WrapContentHeightViewPager;

public class NovelRmdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private NovelRmdActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View iSubChapterView;
  private View tvAddLibraryView;
  private View tvNextChapterView;
  private View ivBackView;
  private View ivLibView;

  @UiThread
  public NovelRmdActivity_ViewBinding(NovelRmdActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelRmdActivity_ViewBinding(final NovelRmdActivity target, View source) {
    this.target = target;

    View view;
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.vp_novel_rmd = Utils.findRequiredViewAsType(source, R.id.vp_novel_rmd, "field 'vp_novel_rmd'", WrapContentHeightViewPager.class);
    target.tv_novel_status = Utils.findRequiredViewAsType(source, R.id.tv_novel_status, "field 'tv_novel_status'", TextView.class);
    // Found as a plain View first, so the same reference can be stored for unbind and given a
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sub_chapter, "field 'iv_sub_chapter' and method 'onClick'");
    target.iv_sub_chapter = Utils.castView(view, R.id.iv_sub_chapter, "field 'iv_sub_chapter'", ImageView.class);
    iSubChapterView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before passing them to the
    // activity's shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_chapter_name = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tv_chapter_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_chapter_data = Utils.findRequiredViewAsType(source, R.id.tv_chapter_data, "field 'tv_chapter_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tv_add_library' and method 'onClick'");
    target.tv_add_library = Utils.castView(view, R.id.tv_add_library, "field 'tv_add_library'", TextView.class);
    tvAddLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_chapter, "field 'tv_next_chapter' and method 'onClick'");
    target.tv_next_chapter = Utils.castView(view, R.id.tv_next_chapter, "field 'tv_next_chapter'", TextView.class);
    tvNextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_add_library = Utils.findRequiredViewAsType(source, R.id.ll_add_library, "field 'll_add_library'", LinearLayout.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lib, "field 'ivLib' and method 'onClick'");
    target.ivLib = Utils.castView(view, R.id.iv_lib, "field 'ivLib'", TextView.class);
    ivLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'scv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelRmdActivity target = this.target;
    // A second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.vp_novel_rmd = null;
    target.tv_novel_status = null;
    target.iv_sub_chapter = null;
    target.tv_chapter_name = null;
    target.tv_author = null;
    target.tv_chapter_data = null;
    target.tv_add_library = null;
    target.tv_next_chapter = null;
    target.ll_add_library = null;
    target.ll_recommend = null;
    target.ivBack = null;
    target.ivLib = null;
    target.scv = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which they
    // capture as target.
    iSubChapterView.setOnClickListener(null);
    iSubChapterView = null;
    tvAddLibraryView.setOnClickListener(null);
    tvAddLibraryView = null;
    tvNextChapterView.setOnClickListener(null);
    tvNextChapterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLibView.setOnClickListener(null);
    ivLibView = null;
  }
}
