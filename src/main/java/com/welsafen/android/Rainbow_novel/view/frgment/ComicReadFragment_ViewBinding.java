/*
 * Looks up ComicReadFragment's views in a root view, stores them in the fragment's fields, and
 * routes taps on eight views to the fragment's single onClick. The constructor does all the
 * binding at once. unbind reverses it by nulling the fragment's fields and removing the listeners,
 * and it may run only once. Every clicked view is also kept in this object's own fields so unbind
 * can detach its listener, including five views that have no field in the fragment.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.reader.ComicMenuView;
import com.welsafen.android.Rainbow_novel.widget.reader.ComicSettingView;

/**
 * Binds ComicReadFragment's views and routes its clickable views to onClick; unbind clears the
 * fields and detaches the listeners.
 */
public class ComicReadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private ComicReadFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View ivSubscribeView;

  private View tvChapterCommentView;

  private View ivChapterSortView;

  private View ivBackView;

  private View ivShareView;

  private View settingView;

  private View readerCatalogueView;

  private View clCatalogueHeaderView;

  @UiThread
  public ComicReadFragment_ViewBinding(final ComicReadFragment target, View source) {
    this.target = target;

    View view;
    target.iv_book_pic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pic'", NovelCoverView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_all_chapter, "field 'tv_book_all_chapter'", TextView.class);
    target.tv_book_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_book_read_progress, "field 'tv_book_read_progress'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    // This view is both a fragment field and a click target, and the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'iv_subscribe' and method 'onClick'");
    target.iv_subscribe = Utils.castView(view, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    ivSubscribeView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views share this one handler, which must tell them apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chapter_comment, "field 'tv_chapter_comment' and method 'onClick'");
    target.tv_chapter_comment = Utils.castView(view, R.id.tv_chapter_comment, "field 'tv_chapter_comment'", TextView.class);
    tvChapterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", ComicMenuView.class);
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", ComicSettingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_chapter_sort, "field 'iv_chapter_sort' and method 'onClick'");
    target.iv_chapter_sort = Utils.castView(view, R.id.iv_chapter_sort, "field 'iv_chapter_sort'", ImageView.class);
    ivChapterSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_comic_list = Utils.findRequiredViewAsType(source, R.id.rv_comic_list, "field 'rv_comic_list'", RecyclerView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    // Click-only: the fragment has no field for this view, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_catalogue, "method 'onClick'");
    readerCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_catalogue_header, "method 'onClick'");
    clCatalogueHeaderView = view;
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
    ComicReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on any later call.
    this.target = null;

    // Nulls every fragment field the constructor set, so the fragment holds no bound views after
    // unbind.
    target.iv_book_pic = null;
    target.tv_book_name = null;
    target.tv_book_all_chapter = null;
    target.tv_book_read_progress = null;
    target.mDrawerLayout = null;
    target.iv_subscribe = null;
    target.tv_chapter_comment = null;
    target.mMenuView = null;
    target.mSettingView = null;
    target.mRecyclerView = null;
    target.iv_chapter_sort = null;
    target.rv_comic_list = null;
    target.mNavigationView = null;

    // Each listener is removed before its reference is dropped, which is why the constructor kept
    // these views.
    ivSubscribeView.setOnClickListener(null);
    ivSubscribeView = null;
    tvChapterCommentView.setOnClickListener(null);
    tvChapterCommentView = null;
    ivChapterSortView.setOnClickListener(null);
    ivChapterSortView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    readerCatalogueView.setOnClickListener(null);
    readerCatalogueView = null;
    clCatalogueHeaderView.setOnClickListener(null);
    clCatalogueHeaderView = null;
  }
}
