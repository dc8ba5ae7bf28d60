/*
 * Wires NovelReadFragment's view fields and click handlers to a given view tree, and later clears
 * them. The constructor looks up each required view by id in source and assigns the ones the
 * fragment keeps as fields. It gives nine clickable views a debouncing listener that forwards to
 * fragment.onClick, which must then tell them apart by view id. The nine clicked views are kept
 * here only so unbind can detach their listeners. unbind may run once after construction; it nulls
 * the fragment's fields and the stored views so neither side keeps the old view tree.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.reader.MenuView;
import com.welsafen.android.Rainbow_novel.widget.reader.NewSettingView;

public class NovelReadFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks an instance that has already been
   * unbound.
   */
  private NovelReadFragment target;

  /**
   * Each click field holds a view that got a listener in the constructor, so unbind can remove it.
   * For the views bound by method only (setting, catalogue, back, catalogue header, share,
   * download), this is the sole reference kept.
   */
  private View clickChapterSort;

  private View clickSubscribe;

  private View clickChapterComment;

  private View clickSetting;

  private View clickCatalogue;

  private View clickBack;

  private View clickCatalogueHeader;

  private View clickShare;

  private View clickDownload;

  /**
   * Must run on the UI thread. Each findRequired call throws an exception naming the quoted field
   * or method if the id is missing from source. The AsType and castView variants also throw if the
   * view has the wrong class, so a layout mismatch surfaces at bind time rather than as a later
   * null or cast failure.
   */
  @UiThread
  public NovelReadFragment_ViewBinding(final NovelReadFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", MenuView.class);
    fragment.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", NewSettingView.class);
    fragment.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    fragment.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    fragment.iv_book_pic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pic'", NovelCoverView.class);
    fragment.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    fragment.tv_book_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_all_chapter, "field 'tv_book_all_chapter'", TextView.class);
    fragment.tv_book_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_book_read_progress, "field 'tv_book_read_progress'", TextView.class);
    // Views that have both a field and a click handler are fetched once and then cast, so one
    // lookup serves the field, the stored click view and the listener.
    view = Utils.findRequiredView(source, R.id.iv_chapter_sort, "field 'iv_chapter_sort' and method 'onClick'");
    fragment.iv_chapter_sort = Utils.castView(view, R.id.iv_chapter_sort, "field 'iv_chapter_sort'", ImageView.class);
    clickChapterSort = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches fragment.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'iv_subscribe' and method 'onClick'");
    fragment.iv_subscribe = Utils.castView(view, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    clickSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chapter_comment, "field 'tv_chapter_comment' and method 'onClick'");
    fragment.tv_chapter_comment = Utils.castView(view, R.id.tv_chapter_comment, "field 'tv_chapter_comment'", TextView.class);
    clickChapterComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.stub_read_guide = Utils.findRequiredViewAsType(source, R.id.stub_read_guide, "field 'stub_read_guide'", ViewStub.class);
    // From here on the views are only click targets; the fragment keeps no field for them, so they
    // are looked up with findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    clickSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_catalogue, "method 'onClick'");
    clickCatalogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_catalogue_header, "method 'onClick'");
    clickCatalogueHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    clickShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    clickDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelReadFragment target = this.target;
    // A second unbind throws instead of running the nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, so the fragment no longer
    // references the old view tree.
    target.mMenuView = null;
    target.mSettingView = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.iv_book_pic = null;
    target.tv_book_name = null;
    target.tv_book_all_chapter = null;
    target.tv_book_read_progress = null;
    target.iv_chapter_sort = null;
    target.mRecyclerView = null;
    target.iv_subscribe = null;
    target.tv_chapter_comment = null;
    target.stub_read_guide = null;

    // Listeners are removed before the stored views are dropped. Each listener captures the
    // fragment, so a view that outlived this binding would otherwise still call fragment.onClick.
    clickChapterSort.setOnClickListener(null);
    clickChapterSort = null;
    clickSubscribe.setOnClickListener(null);
    clickSubscribe = null;
    clickChapterComment.setOnClickListener(null);
    clickChapterComment = null;
    clickSetting.setOnClickListener(null);
    clickSetting = null;
    clickCatalogue.setOnClickListener(null);
    clickCatalogue = null;
    clickBack.setOnClickListener(null);
    clickBack = null;
    clickCatalogueHeader.setOnClickListener(null);
    clickCatalogueHeader = null;
    clickShare.setOnClickListener(null);
    clickShare = null;
    clickDownload.setOnClickListener(null);
    clickDownload = null;
  }
}
