/*
 * Connects a NewBookDetailsActivity to the views of its layout and sends clicks on fifteen of
 * those views to the activity's single onClick. The constructor looks up every view by id under a
 * root view, stores most of them in the activity's fields, and also keeps each clickable view in a
 * private field of its own. unbind later clears the activity's fields and removes those listeners.
 * The binding is meant to be built once and unbound once: a second unbind throws, because the
 * target is already null.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.ObservableScrollView;
import com.welsafen.android.Rainbow_novel.widget.ScrollViewPager;
import com.welsafen.android.Rainbow_novel.widget.textview.FoldTextView;

/**
 * Binds NewBookDetailsActivity's views and routes its clickable views to onClick; unbind clears the
 * fields and detaches the listeners.
 */
public class NewBookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null to detect a repeated call.
   */
  private NewBookDetailsActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so that unbind can remove
   * their listeners even after it has nulled the activity's own references.
   */
  private View tvVoteSpView;

  private View tvSendGiftsView;

  private View tvAllReviewsView;

  private View llReadBookView;

  private View tvBookFantasyView;

  private View tvAddLibraryView;

  private View ivBackView;

  private View ivShareView;

  private View llCommentView;

  private View ivReviewCommentView;

  private View tvDownloadView;

  /**
   * This field and the three below it have no matching field in the activity; this is the only
   * place they are held, and it is used only to detach their listeners.
   */
  private View ivBlackView;

  private View ivFenxiangView;

  private View llBookLastChapterView;

  private View llBookFansListView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set as content;
   * otherwise the required lookups below throw.
   */
  @UiThread
  public NewBookDetailsActivity_ViewBinding(NewBookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every view under source in a fixed order, throwing at the first id that is missing or of
   * the wrong class; on a throw no binding is returned and no fields after that point are set.
   */
  @UiThread
  public NewBookDetailsActivity_ViewBinding(final NewBookDetailsActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener, so the one lookup
    // serves both the cast and setOnClickListener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error. For example, a Button under tv_votes would
    // pass the TextView cast, but an ImageView would fail.
    target.iv_book_picx = Utils.findRequiredViewAsType(source, R.id.iv_book_picx, "field 'iv_book_picx'", NovelCoverView.class);
    target.tv_vip_user = Utils.findRequiredViewAsType(source, R.id.tv_vip_user, "field 'tv_vip_user'", TextView.class);
    target.tv_rating_num = Utils.findRequiredViewAsType(source, R.id.tv_rating_num, "field 'tv_rating_num'", TextView.class);
    target.iv_vip_guanggao = Utils.findRequiredViewAsType(source, R.id.iv_vip_guanggao, "field 'iv_vip_guanggao'", ImageView.class);
    target.rv_book_fans_list = Utils.findRequiredViewAsType(source, R.id.rv_book_fans_list, "field 'rv_book_fans_list'", RecyclerView.class);
    target.vf_gift_list = Utils.findRequiredViewAsType(source, R.id.vf_gift_list, "field 'vf_gift_list'", ViewFlipper.class);
    target.tv_votes = Utils.findRequiredViewAsType(source, R.id.tv_votes, "field 'tv_votes'", TextView.class);
    target.tv_gifts_received = Utils.findRequiredViewAsType(source, R.id.tv_gifts_received, "field 'tv_gifts_received'", TextView.class);
    // The type comes from the cast class, not from the prefix: the view with this id must be a
    // RelativeLayout or one of its subclasses.
    target.iv_details_sub_vip = Utils.findRequiredViewAsType(source, R.id.iv_details_sub_vip, "field 'iv_details_sub_vip'", RelativeLayout.class);
    target.tv_limit_free_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_free_time, "field 'tv_limit_free_time'", TextView.class);
    target.cl_detail_top_sc = Utils.findRequiredViewAsType(source, R.id.cl_detail_top_sc, "field 'cl_detail_top_sc'", ScrollViewPager.class);
    // Looked up by R.id.iv_book_pic, whose name differs from the field's; a change to the layout
    // has to keep this id, while the error text still names the field.
    target.iv_book_pics = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pics'", ViewPager.class);
    target.cl_book_details_top = Utils.findRequiredViewAsType(source, R.id.cl_book_details_top, "field 'cl_book_details_top'", ConstraintLayout.class);
    target.tv_book_browse_num = Utils.findRequiredViewAsType(source, R.id.tv_book_browse_num, "field 'tv_book_browse_num'", TextView.class);
    target.tv_book_sub_num = Utils.findRequiredViewAsType(source, R.id.tv_book_sub_num, "field 'tv_book_sub_num'", TextView.class);
    target.iv_book_bg = Utils.findRequiredViewAsType(source, R.id.iv_book_bg, "field 'iv_book_bg'", ImageView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    // Split into find and cast because the same view also receives a listener; the message names
    // both the field and onClick, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_vote_sp, "field 'tv_vote_sp' and method 'onClick'");
    target.tv_vote_sp = Utils.castView(view, R.id.tv_vote_sp, "field 'tv_vote_sp'", TextView.class);
    tvVoteSpView = view;
    // The debouncing listener drops a click that comes before the previous one has finished, then
    // calls doClick; its reference to target keeps the activity alive until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as p0, so the activity has to
        // tell the sources apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gifts, "field 'tv_send_gifts' and method 'onClick'");
    target.tv_send_gifts = Utils.castView(view, R.id.tv_send_gifts, "field 'tv_send_gifts'", TextView.class);
    tvSendGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sv_book_details = Utils.findRequiredViewAsType(source, R.id.sv_book_details, "field 'sv_book_details'", ObservableScrollView.class);
    target.tv_chapter_lasted_date = Utils.findRequiredViewAsType(source, R.id.tv_chapter_lasted_date, "field 'tv_chapter_lasted_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_reviews, "field 'tv_all_reviews' and method 'onClick'");
    target.tv_all_reviews = Utils.castView(view, R.id.tv_all_reviews, "field 'tv_all_reviews'", TextView.class);
    tvAllReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all_review_num = Utils.findRequiredViewAsType(source, R.id.tv_all_review_num, "field 'tv_all_review_num'", TextView.class);
    target.tv_book_lasted_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_lasted_chapter, "field 'tv_book_lasted_chapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_read_book, "field 'll_read_book' and method 'onClick'");
    target.ll_read_book = Utils.castView(view, R.id.ll_read_book, "field 'll_read_book'", LinearLayout.class);
    llReadBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_read_book = Utils.findRequiredViewAsType(source, R.id.tv_read_book, "field 'tv_read_book'", TextView.class);
    target.rv_book_other_reading = Utils.findRequiredViewAsType(source, R.id.rv_book_other_reading, "field 'rv_book_other_reading'", RecyclerView.class);
    target.ll_book_other_title = Utils.findRequiredViewAsType(source, R.id.ll_book_other_title, "field 'll_book_other_title'", LinearLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_fantasy, "field 'tv_book_fantasy' and method 'onClick'");
    target.tv_book_fantasy = Utils.castView(view, R.id.tv_book_fantasy, "field 'tv_book_fantasy'", TextView.class);
    tvBookFantasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_book_des = Utils.findRequiredViewAsType(source, R.id.tv_book_des, "field 'tv_book_des'", FoldTextView.class);
    target.ll_book_tags = Utils.findRequiredViewAsType(source, R.id.ll_book_tags, "field 'll_book_tags'", LinearLayout.class);
    target.rv_book_tags = Utils.findRequiredViewAsType(source, R.id.rv_book_tags, "field 'rv_book_tags'", RecyclerView.class);
    target.tv_title_book_name = Utils.findRequiredViewAsType(source, R.id.tv_title_book_name, "field 'tv_title_book_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tv_add_library' and method 'onClick'");
    // Cast to ImageView even though the name starts with tv_; the layout's view must be an
    // ImageView. The same applies to tv_download further down.
    target.tv_add_library = Utils.castView(view, R.id.tv_add_library, "field 'tv_add_library'", ImageView.class);
    tvAddLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_book_review = Utils.findRequiredViewAsType(source, R.id.rv_book_review, "field 'rv_book_review'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_review_comment, "field 'iv_review_comment' and method 'onClick'");
    target.iv_review_comment = Utils.castView(view, R.id.iv_review_comment, "field 'iv_review_comment'", ImageView.class);
    ivReviewCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", ImageView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is needed here, so the error message mentions just the method and the view
    // goes straight into the private field.
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onClick'");
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fenxiang, "method 'onClick'");
    ivFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book_last_chapter, "method 'onClick'");
    llBookLastChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book_fans_list, "method 'onClick'");
    llBookFansListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this one, or the fields and
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything is cleared, so a second
    // call fails fast with the exception instead of running the clearing again.
    NewBookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are all null; code in the activity that runs
    // after unbind and touches them gets null, not a stale view.
    target.iv_book_picx = null;
    target.tv_vip_user = null;
    target.tv_rating_num = null;
    target.iv_vip_guanggao = null;
    target.rv_book_fans_list = null;
    target.vf_gift_list = null;
    target.tv_votes = null;
    target.tv_gifts_received = null;
    target.iv_details_sub_vip = null;
    target.tv_limit_free_time = null;
    target.cl_detail_top_sc = null;
    target.iv_book_pics = null;
    target.cl_book_details_top = null;
    target.tv_book_browse_num = null;
    target.tv_book_sub_num = null;
    target.iv_book_bg = null;
    target.iv_loading = null;
    target.tv_vote_sp = null;
    target.tv_send_gifts = null;
    target.sv_book_details = null;
    target.tv_chapter_lasted_date = null;
    target.tv_all_reviews = null;
    target.tv_all_review_num = null;
    target.tv_book_lasted_chapter = null;
    target.ll_read_book = null;
    target.tv_read_book = null;
    target.rv_book_other_reading = null;
    target.ll_book_other_title = null;
    target.tv_book_name = null;
    target.tv_book_fantasy = null;
    target.tv_book_des = null;
    target.ll_book_tags = null;
    target.rv_book_tags = null;
    target.tv_title_book_name = null;
    target.tv_add_library = null;
    target.iv_back = null;
    target.iv_share = null;
    target.ll_comment = null;
    target.rv_book_review = null;
    target.iv_review_comment = null;
    target.tv_download = null;

    // The listeners are removed here, after the fields are cleared; until this point, a click
    // could still reach onClick with the activity's fields already null. Each view reference is
    // dropped right after its listener is removed.
    tvVoteSpView.setOnClickListener(null);
    tvVoteSpView = null;
    tvSendGiftsView.setOnClickListener(null);
    tvSendGiftsView = null;
    tvAllReviewsView.setOnClickListener(null);
    tvAllReviewsView = null;
    llReadBookView.setOnClickListener(null);
    llReadBookView = null;
    tvBookFantasyView.setOnClickListener(null);
    tvBookFantasyView = null;
    tvAddLibraryView.setOnClickListener(null);
    tvAddLibraryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    ivReviewCommentView.setOnClickListener(null);
    ivReviewCommentView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    ivFenxiangView.setOnClickListener(null);
    ivFenxiangView = null;
    llBookLastChapterView.setOnClickListener(null);
    llBookLastChapterView = null;
    llBookFansListView.setOnClickListener(null);
    llBookFansListView = null;
  }
}
