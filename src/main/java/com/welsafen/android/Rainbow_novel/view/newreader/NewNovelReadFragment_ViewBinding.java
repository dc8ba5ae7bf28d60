/*
 * Fills each view field of the fragment from its inflated layout by id, casting each view to the
 * type of its field. Nine views also get a debouncing click listener that forwards to the
 * fragment's single onClick. The binding keeps its own reference to each of those nine views, so
 * unbind can still detach their listeners after the fragment's fields are nulled. Create it on the
 * main thread once the layout exists; unbind works only once.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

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
import com.welsafen.android.Rainbow_novel.widget.reader.MenuView;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingMoreView;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingRootView;

/**
 * Binds NewNovelReadFragment's views and routes its clickable views to onClick; unbind clears the
 * fields and detaches the listeners.
 */
public class NewNovelReadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind call is
   * detected and rejected.
   */
  private NewNovelReadFragment target;

  /**
   * These nine View fields exist only so unbind can reach the views that carry click listeners,
   * independently of the fragment's own fields.
   */
  private View ivChapterSortView;

  private View tvChapterCommentView;

  private View ivSubscribeView;

  /**
   * From here on the views have no field on the fragment, so this binding holds the only reference
   * used to detach their listeners.
   */
  private View ivBackView;

  private View readerCatalogueView;

  private View tvMoreView;

  private View settingView;

  private View ivDownloadView;

  private View clCatalogueHeaderView;

  /**
   * Any id missing from source makes the Utils lookup throw at once with the given description, so
   * a layout change that drops one of these ids fails here, not later on a null field.
   */
  @UiThread
  public NewNovelReadFragment_ViewBinding(final NewNovelReadFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same View object gets the cast
    // field, the listener and the remembered reference.
    View view;
    // findRequiredViewAsType does the lookup and the type check together, for views that need no
    // listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    target.reader_content = Utils.findRequiredViewAsType(source, R.id.reader_content, "field 'reader_content'", ContentView.class);
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", NovelSettingRootView.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", MenuView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", NovelSettingMoreView.class);
    // Clickable fields are fetched as plain View first and cast afterwards, so the listener is
    // attached to the exact object stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_chapter_sort, "field 'iv_chapter_sort' and method 'onClick'");
    target.iv_chapter_sort = Utils.castView(view, R.id.iv_chapter_sort, "field 'iv_chapter_sort'", ImageView.class);
    ivChapterSortView = view;
    // DebouncingOnClickListener collapses taps arriving in quick succession into one doClick, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so onClick must tell the views apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_all_chapter, "field 'tv_book_all_chapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chapter_comment, "field 'tv_chapter_comment' and method 'onClick'");
    target.tv_chapter_comment = Utils.castView(view, R.id.tv_chapter_comment, "field 'tv_chapter_comment'", TextView.class);
    tvChapterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'iv_subscribe' and method 'onClick'");
    target.iv_subscribe = Utils.castView(view, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    ivSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_book_pic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pic'", NovelCoverView.class);
    target.tv_book_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_book_read_progress, "field 'tv_book_read_progress'", TextView.class);
    // This view and the ones after it are looked up only for their click; a missing id still
    // throws, because findRequiredView is used.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    ivDownloadView = view;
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

  /**
   * Subclasses that override unbind must call this, or the fragment keeps its view references and
   * the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any other work, so a repeated call throws
    // instead of clearing a second time.
    NewNovelReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.reader_content = null;
    target.mSettingView = null;
    target.mMenuView = null;
    target.moreView = null;
    target.iv_chapter_sort = null;
    target.tv_book_name = null;
    target.tv_book_all_chapter = null;
    target.tv_chapter_comment = null;
    target.iv_subscribe = null;
    target.iv_book_pic = null;
    target.tv_book_read_progress = null;

    // Each anonymous listener captures target, so removing the listeners breaks the reference from
    // these views back to the fragment; all of these fields are non-null here because the
    // constructor would have thrown otherwise.
    ivChapterSortView.setOnClickListener(null);
    ivChapterSortView = null;
    tvChapterCommentView.setOnClickListener(null);
    tvChapterCommentView = null;
    ivSubscribeView.setOnClickListener(null);
    ivSubscribeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    readerCatalogueView.setOnClickListener(null);
    readerCatalogueView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    clCatalogueHeaderView.setOnClickListener(null);
    clCatalogueHeaderView = null;
  }
}
