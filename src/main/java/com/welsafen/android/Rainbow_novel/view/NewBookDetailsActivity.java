/*
 * Shows the detail screen for one novel picked from a list of books passed in the launching
 * intent, and lets the user swipe between the covers of that list in a pager. Each time a page
 * settles, the book's details come either from a local cache or from BookDetailsPresenter. The
 * presenter then answers through the IBookDetailsView callbacks, which fill in the info block,
 * featured comments, gift and vote counters, top fans, recommendations and the share link. books1
 * and currentPostion are shared by nearly every request, click handler and RxBus subscription, and
 * bookItemBean holds the book currently rendered. RxBus events posted by other screens, or by this
 * screen, trigger partial or full reloads until onDestroy unsubscribes them.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagItemBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.SelectedCommentsBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.StatisticsBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookDetailsDataRefrenshRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CommentStartRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CommentSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LikeSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReplySucRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.FacebookStdEvent;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.BookDetailsPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.CustomCountDownTimer;
import com.welsafen.android.Rainbow_novel.util.OSUtils;
import com.welsafen.android.Rainbow_novel.util.RoundCornerImage;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.ServiceHelper;
import com.welsafen.android.Rainbow_novel.util.StatisticsUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.BookTagsAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.NewBookCommentAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.NewBookPagerAdapter;
import com.welsafen.android.Rainbow_novel.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.RandomViewUtil;
import com.welsafen.android.Rainbow_novel.view.iview.IBookDetailsView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.ObservableScrollView;
import com.welsafen.android.Rainbow_novel.widget.ScrollViewPager;
import com.welsafen.android.Rainbow_novel.widget.StarBarView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;
import com.welsafen.android.Rainbow_novel.widget.textview.FoldTextView;
import com.welsafen.android.Rainbow_novel.widget.viewpager.BookDetailScalltransformer;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity acting as the view of an MVP pair: it issues requests through the BookDetailsPresenter
 * cast of the inherited presenter field and renders the results in the IBookDetailsView methods.
 * Views are bound by ButterKnife from activity_new_book_details.
 */
public class NewBookDetailsActivity extends MySupportActivity implements IBookDetailsView {


    @BindView(R.id.iv_book_picx)
    NovelCoverView iv_book_picx;
    @BindView(R.id.tv_vip_user)
    TextView tv_vip_user;
    @BindView(R.id.tv_rating_num)
    TextView tv_rating_num;
    @BindView(R.id.iv_vip_guanggao)
    ImageView iv_vip_guanggao;
    @BindView(R.id.rv_book_fans_list)
    RecyclerView rv_book_fans_list;
    @BindView(R.id.vf_gift_list)
    ViewFlipper vf_gift_list;
    @BindView(R.id.tv_votes)
    TextView tv_votes;
    @BindView(R.id.tv_gifts_received)
    TextView tv_gifts_received;
    @BindView(R.id.iv_details_sub_vip)
    RelativeLayout iv_details_sub_vip;
    @BindView(R.id.tv_limit_free_time)
    TextView tv_limit_free_time;
    @BindView(R.id.cl_detail_top_sc)
    ScrollViewPager cl_detail_top_sc;
    @BindView(R.id.iv_book_pic)
    ViewPager iv_book_pics;
    @BindView(R.id.cl_book_details_top)
    ConstraintLayout cl_book_details_top;
    @BindView(R.id.tv_book_browse_num)
    TextView tv_book_browse_num;
    @BindView(R.id.tv_book_sub_num)
    TextView tv_book_sub_num;
    @BindView(R.id.iv_book_bg)
    ImageView iv_book_bg;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.tv_vote_sp)
    TextView tv_vote_sp;
    @BindView(R.id.tv_send_gifts)
    TextView tv_send_gifts;
    /**
     * Read from the "notice" extra. When it is 1, onDestroy may relaunch MainActivity; any other
     * value, including the default 0, leaves shutdown alone.
     */
    private int isNoticeOpen;
    /**
     * Index into books1 of the book being shown, not a server id. It starts from the "bookId"
     * extra, which the recommendation click also fills with a list position, and the pager
     * listener updates it.
     */
    private int currentPostion;
    /**
     * Books supplied by the intent, one pager page per entry. showBookInfo replaces an entry with
     * the full server copy once its details arrive, so later reads see the richer bean.
     */
    private ArrayList<BookItemBean> books1;
    @BindView(R.id.sv_book_details)
    ObservableScrollView sv_book_details;
    /**
     * Current opacity of the floating title bar, from 0 at the top of the scroll to 1 once the
     * background image has scrolled past.
     */
    private float titleAlpha;

    @BindView(R.id.tv_chapter_lasted_date)
    TextView tv_chapter_lasted_date;
    @BindView(R.id.tv_all_reviews)
    TextView tv_all_reviews;
    @BindView(R.id.tv_all_review_num)
    TextView tv_all_review_num;
    @BindView(R.id.tv_book_lasted_chapter)
    TextView tv_book_lasted_chapter;
    @BindView(R.id.ll_read_book)
    LinearLayout ll_read_book;
    @BindView(R.id.tv_read_book)
    TextView tv_read_book;
    @BindView(R.id.rv_book_other_reading)
    RecyclerView rv_book_other_reading;
    @BindView(R.id.ll_book_other_title)
    LinearLayout ll_book_other_title;
    /**
     * Local cache of BookDetailsBean responses, keyed by "novel_details_card.obj" + userId + book
     * id. loadBookInfo reads it, and showBookDetails and showBookDetailLists write it.
     */
    private ImpDBHelper impDBHelper;
    /**
     * Last book rendered by showBookDetails or showCacheBookDetails. It stays null until the first
     * details arrive, which is why several click cases and the share buttons check it first.
     */
    private BookItemBean bookItemBean;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_book_fantasy)
    TextView tv_book_fantasy;
    @BindView(R.id.tv_book_des)
    FoldTextView tv_book_des;
    @BindView(R.id.ll_book_tags)
    LinearLayout ll_book_tags;
    @BindView(R.id.rv_book_tags)
    RecyclerView rv_book_tags;
    @BindView(R.id.tv_title_book_name)
    TextView tv_title_book_name;
    @BindView(R.id.tv_add_library)
    ImageView tv_add_library;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.rv_book_review)
    RecyclerView rv_book_review;
    @BindView(R.id.iv_review_comment)
    ImageView iv_review_comment;
    @BindView(R.id.tv_download)
    ImageView tv_download;
    /**
     * Logged-in user id from the login_info store. It becomes part of every cache key, so
     * different users on one device get separate cached details.
     */
    private String userId;
    /**
     * Backing list handed to commentAdapter. showSelectComments clears and refills this same
     * instance, so the adapter sees new data after a notifyDataSetChanged.
     */
    private List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> list = new ArrayList<>();
    private NewBookCommentAdapter commentAdapter;
    /**
     * Comment most recently liked, reported or deleted from the list. The like case updates its
     * counters before the server answers.
     */
    private SelectedCommentsBean.DataDTO.FeaturedReviewsDTO mCommentItemBean;
    /**
     * Direction of the last like toggle: 1 for a like and 0 for an unlike. addCommentVoteSuc reads
     * it to decide whether to show the success toast.
     */
    private int type;
    /**
     * The user's current rating for this book, used to pre-select stars when the comment dialog
     * opens. It is set by showCommentStat and CommentStartRx, and by createCommentSuc from
     * mCommentStat1.
     */
    private CommentStat mCommentStat;
    /**
     * Rating that was just submitted. It waits here until createCommentSuc confirms the comment,
     * then becomes mCommentStat.
     */
    private CommentStat mCommentStat1;

    /**
     * The comment edit dialog opened by comment(). Both the create-comment and create-reply
     * success callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Countdown for a limited-time free book. It is cancelled before a new one starts and again in
     * onDestroy.
     */
    private CustomCountDownTimer timer = null;
    private float goodsType = 1;
    private String discountCardId = null;
    private VoucherListBean mVoucherList = new VoucherListBean();
    /**
     * Bottom share sheet. onShareClick dismisses it after any platform button, whether or not
     * anything was shared.
     */
    private Dialog shareDialog;
    /**
     * Share URL from getSharePath. Until showSharePath stores it, every share button does nothing,
     * and reading passes a null path on to ReadActivity.
     */
    private String sharePath;
    /**
     * Read from the "link" extra. When it is 1, showBookInfo shows the single cover view
     * iv_book_picx and loads the blurred background itself, and showBookDetails skips its check
     * for a stale book.
     */
    private int isLink;
    /**
     * One inflated cover view per entry of books1, in the same order, used as the pager's pages.
     */
    private List<View> mTopViewLists;
    private SPUtils spUtils;
    private NewBookPagerAdapter newBookPagerAdapter;
    /**
     * Vote count stored by a refreshType -1 load. voteSuc adds one locally instead of reloading.
     */
    private int mRankNum;
    /**
     * Gift count stored by a refreshType -1 load. A RefreshScoreRx of type 100 adds one to it and
     * shows the result.
     */
    private int mOneGiftNum;
    private boolean giftDialogOpen;
    /**
     * Created for each Facebook share. onActivityResult forwards results to it and returns early
     * while it is still null.
     */
    private CallbackManager callbackManager;

    /**
     * Returns the presenter from createDetailsPresenter. Every cast to BookDetailsPresenter in
     * this class relies on that factory returning one.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createDetailsPresenter();
    }

    /**
     * Sets up the static parts of the screen: status bar, list layouts, comment click routing, the
     * fading title bar, styled labels, and touch forwarding to the cover pager.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        // Starts the title bar fully opaque. The scroll listener below recomputes it on the first
        // scroll.
        cl_book_details_top.setAlpha(1);

        // Recommendations use a three-column grid with 13dp spacing. Nested scrolling is turned
        // off so the outer ObservableScrollView does all the scrolling.
        rv_book_other_reading.setLayoutManager(new GridLayoutManager(this, 3));
        rv_book_other_reading.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(this, 13), true));
        rv_book_other_reading.setHasFixedSize(true);
        rv_book_other_reading.setNestedScrollingEnabled(false);

        ConstraintLayout.LayoutParams params_logo_top = (ConstraintLayout.LayoutParams) iv_book_pics.getLayoutParams();
        // The top margin is 85dp less the status bar height. For example, with 85dp at 255px and a
        // 72px bar, the cover is placed 183px down.
        params_logo_top.topMargin = (int) (SizeUtils.dp2px(85) - StatusBarUtil.getStatusBarHeight(this));
        iv_book_pics.setPageMargin(UIUtil.dp2px(this, 13));
        // Keeps up to four pages on each side of the current one alive, and the scale transformer
        // resizes covers as they slide.
        iv_book_pics.setOffscreenPageLimit(4);
        iv_book_pics.setPageTransformer(false, new BookDetailScalltransformer());

        // The adapter wraps the shared list field, so later in-place updates to list show up after
        // a notify.
        commentAdapter = new NewBookCommentAdapter(R.layout.item_book_comment, list);
        rv_book_review.setLayoutManager(new LinearLayoutManager(this));
        rv_book_review.setHasFixedSize(true);
        rv_book_review.setNestedScrollingEnabled(false);
        rv_book_review.setAdapter(commentAdapter);
        // Routes taps on the child views inside a comment row. Like, report and delete need a
        // login, while opening the comment thread does not.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_comment_like:
                    // The flag is written through SPUtils.getInstance(this), not the login_info
                    // spUtils store, and it is written even when the user is then sent to login.
                    SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                    // Only the stored login flag is checked here. The download, add-to-library and
                    // vote buttons also let a stored user id through.
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    mCommentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                    ImageView iv_comment_like = (ImageView) view;
                    if (mCommentItemBean != null && iv_comment_like != null) {
                        // The icon's selected state decides the direction, and the counters change
                        // before the server answers. For example, an unselected icon with
                        // likeCount 5 gives type 1, likeCount 6 and authorIslike 1. A selected one
                        // with 5 gives type 0 and 4.
                        if (iv_comment_like.isSelected()) {
                            type = 0;
                            mCommentItemBean.setLikeCount(mCommentItemBean.getLikeCount() - 1);
                            mCommentItemBean.setAuthorIslike(0);
                        } else {
                            type = 1;
                            mCommentItemBean.setLikeCount(mCommentItemBean.getLikeCount() + 1);
                            mCommentItemBean.setAuthorIslike(1);
                        }
                        // vote type: 1 = like, 2 = cancel like
                        ((BookDetailsPresenter) presenter).addCommentVoteSuc(1, type == 1 ? 1 : 2, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                    }
                    break;
                // Sends a report of type 1 for the tapped comment. commentReportSuc shows the
                // confirmation.
                case R.id.tv_comment_report:
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    mCommentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                    TextView tv_comment_report = (TextView) view;
                    if (mCommentItemBean != null && tv_comment_report != null) {
                        CreateCommentReport createCommentReport = new CreateCommentReport();
                        createCommentReport.setCommentId(mCommentItemBean.getId());
                        createCommentReport.setType(1);
                        ((BookDetailsPresenter) presenter).commentReport(createCommentReport, spUtils.getString("cache:token"));
                    }
                    break;
                // Deletes the tapped comment with kind 1. On success, deleteOwnerCommentReplySuc
                // reloads the featured comments and lowers the total.
                case R.id.tv_comment_delete:
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    mCommentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                    TextView tv_comment_delete = (TextView) view;
                    if (mCommentItemBean != null && tv_comment_delete != null) {
                        ((BookDetailsPresenter) presenter).deleteOwnerCommentReply(mCommentItemBean.getId(), 1, spUtils.getString("cache:token"));
                    }
                    break;
                // Opens the comment thread page with the comment's id and its author's user id in
                // the bundle.
                case R.id.tv_go_comment:
                    SelectedCommentsBean.DataDTO.FeaturedReviewsDTO selectedCommentsBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                    if (selectedCommentsBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("commentId", selectedCommentsBean.getId());
                        bundle.putInt("commentUserId", selectedCommentsBean.getUserId());
                        FgtActivity.startActivity(this, 34, bundle);
                    }
                    break;
            }
        });

        // Fades the title bar in over the height of the background image. overlyHeight is the
        // image's bottom edge. With that edge at 600px, a scrollY of 150 gives alpha 0.25, and
        // anything past 600 holds it at 1.
        sv_book_details.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            int overlyHeight = iv_book_bg.getTop() + iv_book_bg.getMeasuredHeight();
            if (sv_book_details.getScrollY() >= 0 && sv_book_details.getScrollY() <= overlyHeight) {
                titleAlpha = sv_book_details.getScrollY() * 1f / overlyHeight;
                cl_book_details_top.setAlpha(titleAlpha);
                cl_book_details_top.setVisibility(View.VISIBLE);
            } else if (sv_book_details.getScrollY() > overlyHeight) {
                cl_book_details_top.setAlpha(1);
            }
        });
        // In "Vote\n(Costs 1 SP)", "Vote\n" takes indices 0 to 4, so the range 5 to 17 covers the
        // whole twelve-character parenthetical, which is shrunk to 10sp and greyed.
        // showGiftAndVotes rebuilds the same label when the vote is not yet cast.
        SpannableString spannableString = new SpannableString("Vote\n(Costs 1 SP)");
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 5, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 5, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_send_gifts.setText(R.string.send_gifts);
        tv_vote_sp.setText(spannableString);

        // Rounds only the top corners of the VIP banner background, with radius 30.
        Drawable drawable = RoundCornerImage.RoundCornerImage(NewBookDetailsActivity.this, R.mipmap.bg_profile_vip, 30, RoundCornerImage.HalfType.TOP);
        iv_vip_guanggao.setBackgroundDrawable(drawable);

        // Span ranges in this 39-character string: 6 to 13 colours "to read", 21 to 33 colours "
        // VIP chs.for" including its leading space, and 33 to 38 makes " FREE" 14sp and bold,
        // leaving the final "!" unstyled.
        SpannableString spannableString1 = new SpannableString("$9.99 to read 10,000+ VIP chs.for FREE!");
        spannableString1.setSpan(new AbsoluteSizeSpan(14, true), 33, 38, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE888")), 6, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE888")), 21, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 33, 38, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_vip_user.setText(spannableString1);

        // Array rather than locals, so the anonymous listener can store the ACTION_DOWN position
        // and read it back on ACTION_UP.
        float[] startP = new float[2];
        // Lets the wider container drive the cover pager, so a swipe that starts beside the
        // visible cover still turns pages.
        cl_detail_top_sc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View mView, MotionEvent MEvent) {
                switch (MEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startP[0] = MEvent.getX();
                        startP[1] = MEvent.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Covers a release whose X lies past the pager's right edge plus 40dp plus
                        // a tenth of its width, whose Y lies inside the pager's height less a
                        // tenth at top and bottom, and whose Y equals the press position.
                        if (MEvent.getX() >= iv_book_pics.getLeft() + iv_book_pics.getWidth() + UIUtil.dp2px(NewBookDetailsActivity.this.getBaseContext(), 40) + iv_book_pics.getWidth() * 0.2 / 2 &&
                                MEvent.getY() >= iv_book_pics.getHeight() * 0.2 / 2 + iv_book_pics.getTop() && MEvent.getY() <= iv_book_pics.getTop()
                                + iv_book_pics.getHeight() - iv_book_pics.getHeight() * 0.2 / 2 &&
                                MEvent.getY() == startP[1]) {
                            // a tap beside the cover triggers no action
                        }
                        break;
                    }
                }
                // Every event is handed to the pager and reported as consumed, so nothing below
                // the container receives it.
                iv_book_pics.onTouchEvent(MEvent);
                return true;
            }
        });


    }

    /**
     * Subscribes this screen to RxBus events, each keyed on this so onDestroy can drop them all,
     * with errors swallowed. After a login it reloads details and gift and vote data with
     * refreshType 0. That path shows the server counters but, unlike -1, does not store them in
     * mOneGiftNum and mRankNum. Every handler reads books1 at currentPostion, so it acts on
     * whichever book is on screen when the event arrives.
     */
    private void initRx() {
        //添加参与登录成功时刷新数据
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            ((BookDetailsPresenter) presenter).getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            ((BookDetailsPresenter) presenter).getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), 0);
        }, throwable -> {
        });

        //添加刷新用户积分
        RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, refreshScoreRx -> {
            // Types 1 and 2 reload with refreshType 1, which leaves the counters alone and only
            // updates vote status and gift records. Type 100 adds one to mOneGiftNum and shows it.
            // mOneGiftNum is reset from the server by each refreshType -1 load.
            if (refreshScoreRx.getType() == 1 || refreshScoreRx.getType() == 2) {
                ((BookDetailsPresenter) presenter).getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), 1);
            } else if (refreshScoreRx.getType() == 100) {
                tv_gifts_received.setText((++mOneGiftNum) + "");
            }
        }, throwable -> {
        });

        //添加书架刷新
        RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, orderStatusChangeRx -> {
            // Type 3 is ignored, and every other library change reloads the details.
            // addCollectionSuc posts type 1, which this screen also receives.
            if (3 == orderStatusChangeRx.getType()) {
                return;
            }
            ((BookDetailsPresenter) presenter).getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
        }, throwable -> {
        });

        // onDestroy posts MainRx(1) after unsubscribing, so the posting instance does not see it,
        // but any other open details screen finishes.
        RxBusTransport.getInstance().subscribe(this, MainRx.class, mainRx -> {
            if (mainRx.getType() == 1) {
                finish();
            }
        }, throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, CommentStartRx.class, commentStartRx -> {
            // A score of 0 is ignored. The stored stat's book id becomes 0, which comment() never
            // reads, since it reads only the score.
            if (commentStartRx.getScore() != 0) {
                mCommentStat.setData(new CommentStat.Bean(0, commentStartRx.getScore()));
            }
        }, throwable -> {
        });

        // Mirrors a like made outside this list. The matching comment takes the event's like type,
        // and its count goes up by one for type 1 and down by one for anything else. For example,
        // a count of 3 becomes 4 or 2.
        RxBusTransport.getInstance().subscribe(this, LikeSucRx.class, likeSucRx -> {
            if (likeSucRx != null && commentAdapter != null) {
                List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> list = commentAdapter.getData();
                for (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO bean : list) {
                    // getId returns a boxed Integer, so it is unboxed before comparing with the
                    // event's int id.
                    if (bean.getId().intValue() == likeSucRx.getId()) {
                        bean.setAuthorIslike(likeSucRx.getLikeType());
                        if (likeSucRx.getLikeType() == 1) {
                            bean.setLikeCount(bean.getLikeCount() + 1);
                        } else {
                            bean.setLikeCount(bean.getLikeCount() - 1);
                        }

                    }
                }
                // One notify after the loop refreshes every row, matched or not.
                commentAdapter.notifyDataSetChanged();
            }

        }, throwable -> {
        });

        // Adds one to the reply count of the matching featured comment. Comments not in the
        // featured list are unaffected.
        RxBusTransport.getInstance().subscribe(this, ReplySucRx.class, replySucRx -> {
            if (replySucRx != null && commentAdapter != null) {
                List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> list = commentAdapter.getData();
                for (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO bean : list) {
                    if (bean.getId().intValue() == replySucRx.getId()) {
                        bean.setCommentReplyNumber(bean.getCommentReplyNumber() + 1);
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }, throwable -> {
        });

        // Raises the shown total locally without a reload. The next showSelectComments replaces it
        // with the server's total.
        RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, commentSucRx -> {
            commentTotal++;
            tv_all_review_num.setText("View all " + commentTotal + " reviews");
        }, throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, DisplayTurkeyRx.class, displayRandomrx -> {
            // Passes the event's record to RandomViewUtil on top of this activity, with false as
            // the second argument.
            RandomViewUtil.addRandomView(NewBookDetailsActivity.this,false,displayRandomrx.getTurkeyRecordBean());
        }, throwable -> {

        });

        // Full reload for the current book: details, the user's rating, gift and vote data with
        // refreshType -1 (which also resets the local counters), and top fans.
        RxBusTransport.getInstance().subscribe(this, BookDetailsDataRefrenshRx.class, refrenshRx -> {
            ((BookDetailsPresenter) presenter).getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            ((BookDetailsPresenter) presenter).getCommentStar(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            ((BookDetailsPresenter) presenter).getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
            ((BookDetailsPresenter) presenter).getFansList(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));

        }, throwable -> {

        });

    }


    /**
     * Review count shown in "View all N reviews". showSelectComments sets it from the server, and
     * create, delete and CommentSucRx adjust it between loads.
     */
    private int commentTotal;

    /**
     * Reads the intent, builds one cover page per book and prefetches every book's details into
     * the cache, then loads the selected book and starts the Rx subscriptions. books1 must be
     * non-null from here on, because the page loop and the subscriptions index into it.
     */
    @Override
    protected void initData() {
        impDBHelper = new ImpDBHelper();
        spUtils = SPUtils.getInstance(this, "login_info");
        userId = spUtils.getString("cache:user_id");

        if (getIntent() != null) {
            // Missing extras default to 0: no notice handling, the first book, and pager mode
            // rather than link mode.
            isNoticeOpen = getIntent().getIntExtra("notice", 0);
            currentPostion = getIntent().getIntExtra("bookId", 0);
            // Unchecked cast of the serializable extra. Any caller must put an ArrayList of
            // BookItemBean under "books".
            books1 = (ArrayList<BookItemBean>) getIntent().getSerializableExtra("books");
            isLink = getIntent().getIntExtra("link", 0);
        }

        iv_book_pics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside books1 even if the pager reports positions
                // beyond the list. For example, position 7 with 5 books gives index 2.
                currentPostion = position % books1.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state. Loading waits until a swipe settles, so pages flicked
                // past quickly trigger no requests. Gift and vote data use refreshType -1 so the
                // local counters match the new book.
                if (state == 0) {
                    loadBookInfo(books1.get(currentPostion).getId());
                    // Re-points the pager at the in-range index worked out in onPageSelected.
                    iv_book_pics.setCurrentItem(currentPostion);
                    ((BookDetailsPresenter) presenter).getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
                    ((BookDetailsPresenter) presenter).getFansList(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                    ((BookDetailsPresenter) presenter).getCommentStar(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                }
            }

        });

        mTopViewLists = new ArrayList<>();
        // Builds a cover view per book and requests each book's details. showBookDetailLists only
        // caches those, so a later swipe to that book can render from the cache at once.
        for (int i = 0; i < books1.size(); i++) {
            View topView = LayoutInflater.from(NewBookDetailsActivity.this).inflate(R.layout.inflate_home_top_item2, null);
            NovelCoverView iv_home_top = topView.findViewById(R.id.iv_home_top);
            iv_home_top.setNovelData(books1.get(i), "", true);
            mTopViewLists.add(topView);
            ((BookDetailsPresenter) presenter).getBookDetailList(books1.get(i).getId(), spUtils.getString("cache:token"));
        }
        newBookPagerAdapter = new NewBookPagerAdapter(mTopViewLists);
        iv_book_pics.setAdapter(newBookPagerAdapter);
        // Renders the selected book from the cache if possible, then moves the pager to it.
        loadBookInfo(books1.get(currentPostion).getId());
        iv_book_pics.setCurrentItem(currentPostion);
        newBookPagerAdapter.notifyDataSetChanged();

        // In pager mode the list thumbnail is blurred into the background right away. In link mode
        // showBookInfo does this once details arrive.
        if (isLink != 1) {
            ImageLoadHelper.loadGaussFuzzyImage(books1.get(currentPostion).getThumb(), iv_book_bg, 25, R.mipmap.default_book_pic);
        }
        // The rating, gift and vote, and fan requests run here whether or not loadBookInfo hit the
        // cache.
        initRx();
        ((BookDetailsPresenter) presenter).getCommentStar(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
        ((BookDetailsPresenter) presenter).getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
        ((BookDetailsPresenter) presenter).getFansList(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
    }

    /**
     * Cache-first loader. For example, userId "42" and bookId 7 give the key
     * "novel_details_card.obj427". A hit renders the stored copy without requesting details. A
     * miss requests details, rating, gift and vote data and fans, and logs a location event.
     */
    public void loadBookInfo(int bookId) {
        BookDetailsBean bean = (BookDetailsBean) impDBHelper.getCacheData("novel_details_card.obj" + userId + bookId, BookDetailsBean.class);
        if (bean != null) {
            showCacheBookDetails(bean);
        } else {
            novel_detail(bookId);
        }
    }


    /**
     * Issues all four requests for a book and then sends one location statistics event. The map's
     * remark carries the book id as a string, and the fixed name, position and numeric fields
     * identify this screen.
     */
    public void novel_detail(int BOOKID) {
        ((BookDetailsPresenter) presenter).getBookDetails(BOOKID, spUtils.getString("cache:token"));
        ((BookDetailsPresenter) presenter).getCommentStar(BOOKID, spUtils.getString("cache:token"));
        ((BookDetailsPresenter) presenter).getGiftAndVote(BOOKID, spUtils.getString("cache:token"), -1);
        ((BookDetailsPresenter) presenter).getFansList(BOOKID, spUtils.getString("cache:token"));
        Map<String, Object> map = new HashMap<>();
        map.put("locationName", "novel detail");
        map.put("positionNumber", 1);
        map.put("statisticsName", "novel detail");
        map.put("statisticsNameNumeric", 20);
        map.put("title", "小说详情页" + "-novel detail");
        map.put("type", 1);
        map.put("remark", String.valueOf(BOOKID));
        ((BookDetailsPresenter) presenter).locationStatistics(map);
    }


    /**
     * Reports the screen name to Firebase Analytics on every resume and refreshes RandomViewUtil's
     * record.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(NewBookDetailsActivity.this).setCurrentScreen(this, "小说详情页面", "NovelDetailPage");
        RandomViewUtil.refreshTurkeyRecord();

    }

    /**
     * Protected factory, so a subclass can supply a different BookDetailsPresenter.
     */
    protected BookDetailsPresenter createDetailsPresenter() {
        return new BookDetailsPresenter();
    }

    /**
     * Uses the application context, so the toast does not hold on to this activity.
     */
    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_book_details;
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * Single ButterKnife handler for all the listed ids. Several cases share an outcome: both back
     * ids finish, both share ids open the sheet, and both comment ids open the comment dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_comment, R.id.tv_download, R.id.tv_book_fantasy, R.id.ll_read_book,
            R.id.tv_send_gifts, R.id.iv_black, R.id.tv_add_library, R.id.tv_all_reviews, R.id.tv_vote_sp, R.id.iv_fenxiang, R.id.iv_review_comment,
            R.id.ll_book_last_chapter, R.id.ll_book_fans_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_black:
                finish();
                break;
            case R.id.iv_fenxiang:
            case R.id.iv_share:
                shareDialog = DialogUtil.showBottomDialog(this, R.layout.custom_share_view);
                break;
            case R.id.ll_comment:
            case R.id.iv_review_comment:
                comment();
                break;
            // Download sets the flag, drops taps that come too fast, and then needs a login flag
            // or a stored user id. batchDownloadCheck answers in showCheckDownloadBean, which
            // decides what happens next.
            case R.id.tv_download:
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                if (!ClickUtils.isNoFastClick()) {
                    return;
                }
                // Sends the user to login only when both the flag is false and no user id is
                // stored. Either one alone lets the request through.
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                ((BookDetailsPresenter) presenter).batchDownloadCheck(books1.get(currentPostion).getId() + "");
                break;
            case R.id.ll_read_book:
                // Reading needs the rendered book. The share path goes along even if it has not
                // arrived yet, and one in-app click event plus a Facebook view-content event are
                // logged.
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookItem", bookItemBean);
                    bundle.putString("sharePath", sharePath);
                    ReadActivity.startActivity(NewBookDetailsActivity.this, bundle);

                    EventClickAnalytics.clickAnalytics(new EventClickBean("BOOK_DETAIL_READ", "1", TargetType.BOOK.name(), bookItemBean.getId() + ""));

                    EventClickBean facebBean = new EventClickBean("START_READING", TargetType.BOOK.name(), bookItemBean.getId() + "");
                    EventClickAnalytics.clickFaceBookAnalytics(facebBean);
                    FacebookStdEvent.logViewContentEvent(facebBean);
                }
                break;
            case R.id.ll_book_last_chapter:
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookItem", bookItemBean);
                    FgtActivity.startActivity(this, 5, bundle);
                }
                break;
            // Opens the category page with type 1 and the book's category id. The tag chips open
            // the same page with type 2 and a tag id.
            case R.id.tv_book_fantasy:
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", bookItemBean.getCategoryId());
                    FgtActivity.startActivity(this, 49, bundle);
                }
                break;
            case R.id.tv_add_library:
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                if (bookItemBean != null) {
                    // The library request and the subscription statistics are both sent before the
                    // server answers. addCollectionSuc disables the button only on success.
                    if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    ((BookDetailsPresenter) presenter).addCollection(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));

                    String fromPage = null;
                    // fromPage is the config name of the page on top of the page stack. It stays
                    // null when peek yields null or pageConfig has no entry for it.
                    String peek = ConfigConstants.pageStackList.peek();
                    if (peek != null) {
                        fromPage = ConfigConstants.pageConfig.get(peek);
                    }
                    statisticsBean.setFunc("订阅");
                    statisticsBean.setFromPage(fromPage);
                    statisticsBean.setNovelId(bookItemBean.getId());
                    statisticsBean.setNovel(bookItemBean.getName());
                    StatisticsUtil.putCollectData(statisticsBean);
                }
                break;
            case R.id.tv_all_reviews:
                // This page gets the real book id from books1, not the list index.
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", books1.get(currentPostion).getId());
                FgtActivity.startActivity(this, 7, bundle);
                break;
            case R.id.tv_vote_sp:
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                // A logged-out user goes to login. Otherwise the vote is sent and a Firebase
                // spend_virtual_currency event with value 1 is logged. The server replies through
                // voteSuc, or through getDataErr with codes 607 or 711.
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    ((BookDetailsPresenter) presenter).goToVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                    Bundle bundleFB = new Bundle();
                    bundleFB.putString(FirebaseAnalytics.Param.ITEM_NAME, "投票");  //代表投票
                    bundleFB.putString("virtual_currency_name", "灵羽");  //虚拟货币
                    bundleFB.putInt(FirebaseAnalytics.Param.VALUE, 1); //票数
                    FirebaseAnalytics.getInstance(NewBookDetailsActivity.this).logEvent("spend_virtual_currency", bundleFB); //Spend_Virtual_Currency事件：花费虚拟货币事件
                }
                // The vote button click is logged whether or not the user was sent to login.
                Bundle bundle1 = new Bundle();
                bundle1.putString("Element", "VoteBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_novel_vote", bundle1);
                break;
            case R.id.tv_send_gifts:
                if (bookItemBean == null) return;
                // Passes whether the book's status is 1, the same status shown as "Completed" in
                // the info block.
                GiftDialogUtil.getInstance().showGiftList(NewBookDetailsActivity.this,
                        books1.get(currentPostion).getId(), bookItemBean.getStatus() == 1 ? true : false);
                Bundle bundle2 = new Bundle();
                bundle2.putString("Element", "SendGiftsBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_gifts_send", bundle2);
                break;
            case R.id.ll_book_fans_list:
                // Opens the top-fans page with the book id and status, then logs the entrance
                // event.
                Bundle fansBundle = new Bundle();
                fansBundle.putInt("novelId", books1.get(currentPostion).getId());
                fansBundle.putInt("novelStatus", bookItemBean.getStatus());
                FgtActivity.startActivity(this, 56, fansBundle);
                Bundle fansEntrance = new Bundle();
                fansEntrance.putString("Element", "TopFansPageEntrance");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_topFansPage_entrance", fansEntrance);
                break;
        }
    }

    //分享
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_facebook:
                if (bookItemBean == null) break;
                if (TextUtils.isEmpty(sharePath)) break;
                // A fresh CallbackManager for each share. onActivityResult forwards the dialog's
                // result to it, and only a successful share shows the toast.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog facebookShareDialog = new ShareDialog(NewBookDetailsActivity.this);
                facebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        ToastUtil.show(MyApplication.getContext(), "Success");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
                // The dialog opens only if the installed SDK can show link content. The share
                // event is logged either way.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(sharePath))
                            .build();
                    facebookShareDialog.show(linkContent);
                }
                Bundle facebooksExtra = new Bundle();
                facebooksExtra.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "facebook分享");
                facebooksExtra.putString(FirebaseAnalytics.Param.ITEM_ID, "小说详情");
                FirebaseAnalytics.getInstance(NewBookDetailsActivity.this).logEvent("share", facebooksExtra);
                break;
            case R.id.iv_share_twitter:
                if (bookItemBean == null) break;
                if (TextUtils.isEmpty(sharePath)) break;
                // A malformed share path only prints the exception. The share event below is still
                // logged.
                try {
                    new TweetComposer.Builder(NewBookDetailsActivity.this).url(new URL(sharePath)).show();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                Bundle twitterExtra = new Bundle();
                twitterExtra.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "twitter分享");
                twitterExtra.putString(FirebaseAnalytics.Param.ITEM_ID, "小说详情");
                FirebaseAnalytics.getInstance(NewBookDetailsActivity.this).logEvent("share", twitterExtra);
                break;
            case R.id.iv_share_pinterest:
                if (bookItemBean == null) break;
                if (TextUtils.isEmpty(sharePath)) break;
                // Sends the link as plain text to the Pinterest app through a chooser with request
                // code 100, which onActivityResult checks. Without the app, only a toast is shown.
                if (OSUtils.checkInstall("com.pinterest")) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sharePath);
                    shareIntent.setPackage("com.pinterest");
                    startActivityForResult(Intent.createChooser(shareIntent, ""), 100);
                    Bundle pinterestsExtra = new Bundle();
                    pinterestsExtra.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "pinterest分享");
                    pinterestsExtra.putString(FirebaseAnalytics.Param.ITEM_ID, "小说详情");
                    FirebaseAnalytics.getInstance(NewBookDetailsActivity.this).logEvent("share", pinterestsExtra);
                } else {
                    ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                }
                break;
        }
        if (shareDialog != null) shareDialog.dismiss();
    }

    /**
     * Renders one book into the info block and starts the follow-up requests for featured comments
     * and the share path. It is called for both cached and fresh details, so every widget and
     * listener here is reset on each call.
     */
    public void showBookInfo(BookItemBean bookItem) {
        // Link mode shows the standalone cover with the same 85dp-minus-status-bar top margin as
        // the pager. Pager mode instead stores the full book back into books1.
        if (isLink == 1) {
            iv_book_picx.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params_logo_top = (ConstraintLayout.LayoutParams) iv_book_picx.getLayoutParams();
            params_logo_top.topMargin = (int) (SizeUtils.dp2px(85) - StatusBarUtil.getStatusBarHeight(this));
            iv_book_picx.setNovelData(bookItem);
            ImageLoadHelper.loadGaussFuzzyImage(bookItem.getThumb(), iv_book_bg, 25, R.mipmap.default_book_pic);
        } else {
            books1.set(currentPostion, bookItem);
        }

        if (isLink != 1) {
            ImageLoadHelper.loadGaussFuzzyImage(bookItem.getThumb(), iv_book_bg, 25, R.mipmap.default_book_pic);
        }
        tv_title_book_name.setText(bookItem.getName());
        tv_book_fantasy.setText(bookItem.getCategory());
        // The download button is hidden only for type 2 books.
        if (bookItem.getType() != 2) {
            tv_download.setVisibility(View.VISIBLE);
        } else {
            tv_download.setVisibility(View.GONE);
        }
        tv_book_name.setText(bookItem.getName());
        tv_rating_num.setText(bookItem.getScore() + "");
        tv_book_browse_num.setText(StringUtils.formatNum(bookItem.getHot()));
        tv_book_sub_num.setText(StringUtils.formatNum(bookItem.getSubscribers()));
        tv_book_lasted_chapter.setText(bookItem.getChapterNum() + " Chapters");
        // Status 1 shows "Completed", and every other value shows "Ongoing".
        tv_chapter_lasted_date.setText(bookItem.getStatus() == 1 ? "Completed" : "Ongoing");

        //如果该书籍是VIP(vipStatus==1),且用户不是VIP，则显示购买
        if (bookItem.getVipStatus() == 1 && spUtils.getInt("cache:userIsVip") != 1) {
            iv_details_sub_vip.setVisibility(View.VISIBLE);
            // The listener is replaced on each render. A logged-out user goes through startLogin
            // with page 52, a logged-in one opens page 52 directly, both with tabSelect 1, and an
            // analytics event is posted either way.
            iv_details_sub_vip.setOnClickListener(v -> {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tabSelect", 1);
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);

                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startLogin(52, bundle2);
                } else {
                    FgtActivity.startActivity(this, 52, bundle2);
                }
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel detail", "novel detail", 41, "Purchased VIP", 2, "VIP订阅点击", 1));
            });
        } else {
            iv_details_sub_vip.setVisibility(View.GONE);
        }

        // Each render starts the description collapsed. The tip callback passes back the new
        // state, which is applied as is.
        tv_book_des.setExpand(false).setOnTipClickListener(expand -> tv_book_des.setExpand(expand));
        tv_book_des.setText(StringUtils.stripHtml(bookItem.getDescription()));

        // A book already in the library shows the disabled icon. Otherwise the add button is
        // re-enabled.
        if (bookItem.getIsAddCollection() == 1) {
            tv_add_library.setEnabled(false);
            tv_add_library.setImageResource(R.mipmap.ic_new_add_library_no);
        } else {
            tv_add_library.setEnabled(true);
            tv_add_library.setImageResource(R.mipmap.ic_new_add_library_yess);
        }
        ((BookDetailsPresenter) presenter).getSelectComments(books1.get(currentPostion).getId());

        // Tags appear as a horizontal chip list only when the book has at least one. A new adapter
        // and layout manager are set on each render.
        if(bookItem.getTagTOS()!=null&&bookItem.getTagTOS().size()>0){
            ll_book_tags.setVisibility(View.VISIBLE);
            BookTagsAdapter bookTagsAdapter = new BookTagsAdapter(R.layout.item_book_tags, bookItem.getTagTOS());
            rv_book_tags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_book_tags.setAdapter(bookTagsAdapter);
            bookTagsAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The local bookItemBean here is the tapped tag, shadowing the field.
                CategoryTagItemBean bookItemBean = (CategoryTagItemBean) bookTagsAdapter.getData().get(position);
                if (bookItemBean != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 2);
                    bundle2.putInt("id", bookItemBean.getId());
                    FgtActivity.startActivity(this, 49, bundle2);
                }
            });
        }else {
            ll_book_tags.setVisibility(View.GONE);
        }
        // Recommendations use the grid set up in initView, with a new adapter on each render. The
        // section is hidden when the list is empty or null.
        if (bookItem.getRecommendNovels() != null && bookItem.getRecommendNovels().size() > 0) {
            ll_book_other_title.setVisibility(View.VISIBLE);
            rv_book_other_reading.setVisibility(View.VISIBLE);
            OtherReadingAdapter otherReading = new OtherReadingAdapter(R.layout.item_other_reading, bookItem.getRecommendNovels());
            rv_book_other_reading.setAdapter(otherReading);
            otherReading.setOnItemClickListener((adapter, view, position) -> {
                // Copies every recommended book and opens a new instance of this screen. The
                // tapped position goes in as "bookId", so the new screen pages through the
                // recommendations starting at the tapped one. No "link" extra is set, so it runs
                // in pager mode.
                ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    bookItemBeans.add(otherReading.getItem(i));
                }
                Intent intent = new Intent(NewBookDetailsActivity.this, NewBookDetailsActivity.class);
                intent.putExtra("bookId", position);
                intent.putExtra("books", bookItemBeans);
                startActivity(intent);
            });


        } else {
            ll_book_other_title.setVisibility(View.GONE);
            rv_book_other_reading.setVisibility(View.GONE);
        }
        ((BookDetailsPresenter) presenter).getSharePath(bookItem.getId());

        // A limited-time free book shows a live countdown. The old timer is cancelled first so two
        // timers never write the label at once.
        if (bookItem.getLimitedTimeFreeNovel() == 1) {
            tv_limit_free_time.setVisibility(View.VISIBLE);
            tv_read_book.setText("Read Free");
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new CustomCountDownTimer(bookItem.getLimitedTimeFreeNovelCountDownSeconds(), 1);
            timer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
                @Override
                public void onNext(long uDay, long uHour, long uMinute, long uSecond) {
                    // Each field is padded to two digits and days are not shown. For example, 1
                    // day, 2h 5m 9s reads "02:05:09".
                    String strHour = uHour < 10 ? "0" + uHour : "" + uHour;
                    String strMinute = uMinute < 10 ? "0" + uMinute : "" + uMinute;
                    String strSecond = uSecond < 10 ? "0" + uSecond : "" + uSecond;
                    tv_limit_free_time.setText(strHour + ":" + strMinute + ":" + strSecond);
                }

                @Override
                public void onComplete() {
                    ((BookDetailsPresenter) presenter).getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                }
            });
            timer.start();
        } else {
            tv_read_book.setText("Read");
            tv_limit_free_time.setVisibility(View.GONE);
        }
    }

    /**
     * Caches every details response, even one for a book the user has already swiped away from. In
     * pager mode a response whose id differs from books1 at currentPostion is then dropped. For
     * example, if book 7 answers after the user settles on book 9, book 7 is cached but not shown.
     * Otherwise the book is rendered, the content replaces the loading image and the pager is
     * refreshed.
     */
    @Override
    public void showBookDetails(BookDetailsBean bean) {
        if (bean != null & bean.getData() != null) {
            impDBHelper.insertOrUpdateCacheDetailsData("novel_details_card.obj" + userId + bean.getData().getId(), bean);
            if (isLink != 1 && books1.get(currentPostion).getId() != bean.getData().getId()) {
                return;
            }
            bookItemBean = bean.getData();
            showBookInfo(bean.getData());
            sv_book_details.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
            newBookPagerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same rendering as showBookDetails for a cached copy, but without writing the cache, checking
     * for a stale book or refreshing the pager.
     */
    public void showCacheBookDetails(BookDetailsBean bean) {
        if (bean != null & bean.getData() != null) {
            bookItemBean = bean.getData();
            showBookInfo(bean.getData());
            sv_book_details.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);

        }
    }

    @Override
    public void showBookComments(BookCommentBean bean) {

    }


    /**
     * Marks the book as added, then posts two events. This screen receives both itself, so it
     * reloads the details, rating, gift and vote data and fans.
     */
    @Override
    public void addCollectionSuc(BaseBean baseBean) {
        tv_add_library.setEnabled(false);
        tv_add_library.setImageResource(R.mipmap.ic_new_add_library_no);
        RxBusTransport.getInstance().post(new BookLibraryRx(1));
        RxBusTransport.getInstance().post(new BookDetailsDataRefrenshRx());
    }

    /**
     * The counters were already changed in the click handler, so success only refreshes the rows.
     * The toast appears for likes only.
     */
    @Override
    public void addCommentVoteSuc(BaseBean baseBean) {
        if (type == 1) {
            ToastUtil.show(getApplication(), getString(R.string.like_success));
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the dialog and reloads the featured comments. The total goes up at once and is
     * replaced by the server's count when the reload arrives. The confirmed rating becomes the one
     * used to pre-fill the next dialog.
     */
    @Override
    public void createCommentSuc(CreateCommentSucBean createCommentSucBean) {
        if (null != dialog) dialog.dismiss();
        ((BookDetailsPresenter) presenter).getSelectComments(books1.get(currentPostion).getId());

        commentTotal++;
        tv_all_review_num.setText("View all " + commentTotal + " reviews");
        mCommentStat = mCommentStat1;
    }

    /**
     * Reloads the featured comments only when the reply's parent is one of them and already has a
     * replies list. The rows are refreshed either way.
     */
    @Override
    public void createReplySuc(CreateReplySucBean createReplySucBean) {
        if (dialog != null) dialog.dismiss();
        if (createReplySucBean != null) {
            if (createReplySucBean.getData() != null) {
                if (createReplySucBean.getData().getNovelComment() != null) {
                    List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> mDatas = commentAdapter.getData();
                    for (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO featuredReviewsDTO : mDatas) {
                        if (featuredReviewsDTO.getId().intValue() == createReplySucBean.getData().getNovelComment().getId()
                                && featuredReviewsDTO.getReplies() != null) {
                            ((BookDetailsPresenter) presenter).getSelectComments(books1.get(currentPostion).getId());
                            break;
                        }
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSharePath(ShareInfoBean shareInfoBean) {
        // Stores the share URL only when both the response and its data are present. Otherwise the
        // previous path is kept.
        if (shareInfoBean != null) {
            if (shareInfoBean.getData() != null) {
                if (shareInfoBean != null && shareInfoBean.getData() != null) {
                    sharePath = shareInfoBean.getData().getUrl();
                }
            }
        }
    }

    /**
     * The refreshType picks what happens to the counters. -1 stores gifts and votes locally and
     * shows them, 1 leaves both the stored and shown counters alone, and any other value, such as
     * 0 after a login, shows the server's numbers without storing them. The vote button and the
     * gift ticker are rebuilt for every refreshType.
     */
    @Override
    public void showGiftAndVotes(GiftAndVoteBean giftAndVotes, int refreshType) {
        if (giftAndVotes != null) {
            if (giftAndVotes.getData() != null) {
                if (refreshType == -1) {
                    mOneGiftNum = giftAndVotes.getData().getGifts();
                    mRankNum = giftAndVotes.getData().getVotes();
                    tv_gifts_received.setText(giftAndVotes.getData().getGifts() + "");
                    tv_votes.setText(giftAndVotes.getData().getVotes() + "");
                } else if (refreshType != 1) {
                    tv_gifts_received.setText(giftAndVotes.getData().getGifts() + "");
                    tv_votes.setText(giftAndVotes.getData().getVotes() + "");
                }
                // An existing vote locks the button as "Voted". Otherwise it is re-enabled with
                // the same styled label built in initView.
                if (giftAndVotes.getData().isVoteStatus()) {
                    tv_vote_sp.setBackgroundResource(R.drawable.bg_white_greyborder);
                    tv_vote_sp.setEnabled(false);
                    tv_vote_sp.setText("Voted");
                } else {
                    tv_vote_sp.setBackgroundResource(R.drawable.bg_white_blueborder);
                    tv_vote_sp.setEnabled(true);
                    SpannableString spannableString = new SpannableString("Vote\n(Costs 1 SP)");
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true), 5, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 5, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_vote_sp.setText(spannableString);
                }
                // The ticker is emptied first, so repeated loads do not pile up records. With no
                // records it stays empty.
                vf_gift_list.removeAllViews();
                if (giftAndVotes.getData().getGiftRecords() != null) {
                    for (GiftAndVoteBean.DataBean.GiftRecordsBean giftRecordsBean : giftAndVotes.getData().getGiftRecords()) {
                        View view = View.inflate(this, R.layout.item_gift_looper, null);
                        ImageView iv_user_avatar = view.findViewById(R.id.iv_user_avatar);
                        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
                        TextView tv_user_gift = view.findViewById(R.id.tv_user_gift);
                        ImageLoadHelper.loadImage(giftRecordsBean.getUserAvatar(), iv_user_avatar, R.mipmap.default_profile_avatar);
                        tv_user_name.setText(giftRecordsBean.getUserName());
                        tv_user_gift.setText("Gifted " + giftRecordsBean.getGiftName());
                        vf_gift_list.addView(view);
                    }
                }
            }
        }
    }

    @Override
    public void voteSuc(BaseBean bean) {
        // Adds one locally instead of reloading. For example, a stored 12 shows 13 and becomes 13,
        // and the button locks as voted.
        tv_votes.setText(String.valueOf(mRankNum + 1));
        mRankNum++;
        tv_vote_sp.setBackgroundResource(R.drawable.bg_white_greyborder);
        tv_vote_sp.setEnabled(false);
        tv_vote_sp.setText("Voted");
    }

    @Override
    public void showFansList(FansListBean fansListBean) {
        if (fansListBean != null) {
            if (fansListBean.getData() != null) {
                // Passes the ranking list only when both the response and its data are present.
                initTopFans(fansListBean.getData().getFansRankings());
            }
        }
    }

    /**
     * Decides what the download button does. A non-empty list of blocked ids shows the server
     * message only for blocking type 1, and otherwise does nothing. A downloadNum of -1 opens the
     * download page. A downloadNum of 0 with download status 0 shows the tip dialog. Any other
     * combination, such as downloadNum 3, also opens the download page.
     */
    @Override
    public void showCheckDownloadBean(CheckDownloadBean bean, String crash) {
        if (bean == null) return;
        if (bean.getData() == null) return;
        List<Integer> notAllowedNovelIds = bean.getData().getNotAllowedNovelIds();
        if (null != notAllowedNovelIds && notAllowedNovelIds.size() > 0) {
            if (1 == bean.getData().getCanNotDownloadType()) {
                ToastUtil.showCustomToast(MyApplication.getContext(), bean.getData().getCanNotDownloadMsg());
            }
        } else if (bean.getData().getDownloadNum() == -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("novelId", books1.get(currentPostion).getId());
            bundle.putSerializable("bookItemBean", bookItemBean);
            FgtActivity.startActivity(NewBookDetailsActivity.this, 65, bundle);
        } else if (bean.getData().getDownloadNum() == 0 && bean.getData().getNovelDownloadStatus() == 0) {
            showDownloadTip(bean.getData().isIsChecked());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("novelId", books1.get(currentPostion).getId());
            bundle.putSerializable("bookItemBean", bookItemBean);
            FgtActivity.startActivity(this, 65, bundle);
        }
    }


    @Override
    public void showSelectComments(SelectedCommentsBean selectCommentsBean) {
        if (selectCommentsBean != null) {
            if (selectCommentsBean.getData() != null) {
                // Clears the shared list in place, so an empty result leaves the adapter showing
                // no comments.
                list.clear();
                if (selectCommentsBean.getData().getFeaturedReviews().size() > 0) {
                    list.addAll(selectCommentsBean.getData().getFeaturedReviews());
                }
                commentAdapter.notifyDataSetChanged();
                // The server's total replaces any local adjustments made by create, delete or
                // CommentSucRx.
                commentTotal = selectCommentsBean.getData().getTotal();
                tv_all_review_num.setText("View all " + commentTotal + " reviews");
            }
        }
    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean bean) {
        ToastUtil.showCustomToast(this, "Deleted");
        ((BookDetailsPresenter) presenter).getSelectComments(books1.get(currentPostion).getId());
        // Lowers the total right away. The reload requested above then replaces it with the
        // server's count.
        commentTotal--;
        tv_all_review_num.setText("View all " + commentTotal + " reviews");
    }

    @Override
    public void commentReportSuc(BaseBean bean) {
        ToastUtil.showCustomToast(this, "We received your report, our admin will deal with it as soon as possible. ");
    }

    @Override
    public void getDataErr(String msg, Object obj) {
        // obj carries an int error code. 607 opens the fixed tip dialog, 711 opens the top-up
        // dialog with the server's message, and any other code or a null obj is ignored.
        if (obj != null) {
            int code = (int) obj;
            if (code == 607) {
                showNotVoteDialog();
            } else if (code == 711) {
                showNoScoreVoteDialog(msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every RxBus subscription made in initRx before anything else can post to them.
        RxBusTransport.getInstance().unSubscribe(this);
        if (isNoticeOpen == 1) {
            // When opened from a notification and the process or MainActivity is not running,
            // MainActivity starts in a new task. MainRx(1) then closes any other details screens.
            if (!ServiceHelper.isProessRunning(getApplicationContext(), getPackageName()) || !ServiceHelper.isExsitMianActivity(NewBookDetailsActivity.this, MainActivity.class)) {
                Intent intent = new Intent(NewBookDetailsActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                RxBusTransport.getInstance().post(new MainRx(1));
            }
        }
        // Cancelling the timer keeps onComplete from requesting details after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void updateStatisticsNovel() {
        super.updateStatisticsNovel();
        // Fills the inherited statistics bean with the rendered book once both exist. Before
        // details arrive it is left as the superclass set it.
        if (null != statisticsBean && null != bookItemBean) {
            statisticsBean.setNovelId(bookItemBean.getId());
            statisticsBean.setNovel(bookItemBean.getName());
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arrive here only after a Facebook share has created the manager. Everything is
        // passed to the SDK first.
        if (null == callbackManager) {
            return;
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the Pinterest chooser, and -1 is the result code for success. Only that
        // combination records a share.
        if (requestCode == 100 && resultCode == -1) {
            Logger.i("分享成功" + data);
            shareStatistics();
        } else {
            Logger.i("分享失败" + data);
        }
    }


    //分享统计
    public void shareStatistics() {
        // Builds its own bean rather than reusing the inherited statisticsBean, and reads
        // bookItemBean, which is set by the time any share button acts.
        StatisticsBean bean = new StatisticsBean();
        bean.setFunc("分享");
        bean.setFromPage("小说详情");
        bean.setNovelId(bookItemBean.getId());
        bean.setNovel(bookItemBean.getName());
        StatisticsUtil.putCollectData(bean);
    }

    /**
     * Full-width centered tip dialog with a half-dimmed backdrop. Its text is rendered from the
     * HTML string resource, and confirm only closes it.
     */
    private void showNotVoteDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        tv_intro.setText(Html.fromHtml(NewBookDetailsActivity.this.getString(R.string.not_vote_tip)));
                        tv_confirm.setOnClickListener(v -> {
                            niceDialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(NewBookDetailsActivity.this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }

    /**
     * Top-up prompt that shows the server's message. Confirm closes it, logs the top-up click and
     * posts the stored "recharge" value, defaulting to 0, in a DisCountRx. Cancel only closes it.
     */
    private void showNoScoreVoteDialog(String msg) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_top_up)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_intro.setText(msg);
                        tv_confirm.setOnClickListener(v -> {
                            niceDialog.dismiss();
                            Bundle topUp = new Bundle();
                            topUp.putString("Element", "TopUpBtn");
                            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_SP_topUp", topUp);
                            RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel detail", "novel detail", 50, "Bottom Top Up", 2, "详情页投票灵羽充值点击", 1));
                        });
                        tv_cancel.setOnClickListener(v -> {
                            niceDialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(NewBookDetailsActivity.this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }


    /**
     * isChecked picks the wording. When it is true, confirm only closes the dialog. When it is
     * false, confirm opens page 39 and then closes the dialog.
     */
    private void showDownloadTip(boolean isChecked) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog niceDialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        if (isChecked) {
                            tv_confirm.setText("Back to Reading");
                            tv_intro.setText("Sorry, you have no chance left to download new books today,please check-in tomorrow to earn more.");
                        } else {
                            tv_confirm.setText("Check-in Now");
                            tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                        }
                        tv_confirm.setOnClickListener(v -> {
                            if (isChecked) {
                                niceDialog.dismiss();
                            } else {
                                FgtActivity.startActivity(NewBookDetailsActivity.this, 39);
                                niceDialog.dismiss();
                            }
                        });

                        iv_close.setOnClickListener(v -> {
                            niceDialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(NewBookDetailsActivity.this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }

    /**
     * Shows at most four fan avatars and puts a "more" icon in slot 0 when the list is full.
     */
    class TopFansAdapter extends BaseQuickAdapter<FansListBean.DataBean.FansRankingsBean, BaseViewHolder> {

        public TopFansAdapter(int layoutResId, @Nullable List<FansListBean.DataBean.FansRankingsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FansListBean.DataBean.FansRankingsBean item) {
            convertFanAvatar(helper, item);
        }

        @Override
        public int getItemCount() {
            // Caps the row count at four. For example, six fans give 4 rows and two fans give 2.
            return super.getItemCount() >= 4 ? 4 : super.getItemCount();
        }

        protected void convertFanAvatar(BaseViewHolder helper, FansListBean.DataBean.FansRankingsBean item) {
            ImageView ivTopFansAvatar = helper.getView(R.id.iv_top_fans_avatar);
            ImageView ivMore = helper.getView(R.id.iv_more);
            // With four rows, position 0 shows the more icon instead of an avatar, so its fan's
            // avatar is not drawn. With fewer rows, every position shows an avatar.
            if (getItemCount() >= 4) {
                if (helper.getPosition() == 0) {
                    ivTopFansAvatar.setVisibility(View.GONE);
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivTopFansAvatar.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.GONE);
                    ImageLoadHelper.loadImage(item.getUserAvatar(), ivTopFansAvatar, R.mipmap.default_profile_avatar);
                }
            } else {
                ivTopFansAvatar.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(item.getUserAvatar(), ivTopFansAvatar, R.mipmap.default_profile_avatar);
            }
        }
    }

    /**
     * Keeps the first four rankings, reverses them and shows them in a reversed horizontal list.
     * For example, ranks [1,2,3,4] become [4,3,2,1]. In a left-to-right layout the row then reads
     * rank 1, 2, 3 from the left, with the more icon at the right end in place of rank 4.
     */
    private void initTopFans(List<FansListBean.DataBean.FansRankingsBean> reverseFans) {
        if (reverseFans.size() >= 4)
            reverseFans = reverseFans.subList(0, 4);
        // subList returns a view, so reversing it also reorders the first four entries of the list
        // from the response.
        Collections.reverse(reverseFans);

        TopFansAdapter fansAdapter = new TopFansAdapter(R.layout.item_top_fans_avatar, reverseFans);
        rv_book_fans_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        // The decoration is added only once, because this runs on every fans load and repeated
        // decorations would add up. A right offset of -16px on every child but the first makes the
        // avatars overlap.
        if (rv_book_fans_list.getItemDecorationCount() == 0) {
            rv_book_fans_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildPosition(view) != 0) {
                        outRect.right = -16;
                    }
                }
            });
        }
        rv_book_fans_list.setAdapter(fansAdapter);
        // Freezing the list blocks its scrolling, so the row stays fixed inside the scroll view.
        rv_book_fans_list.setLayoutFrozen(true);
    }

    /**
     * Opens the rating and comment dialog for a logged-in user. It pre-selects the stars from
     * mCommentStat, keeps a trimmed-length counter and a rating label up to date, and on submit
     * needs a non-zero rating before sending. The pending rating is kept in mCommentStat1 until
     * createCommentSuc confirms it.
     */
    private void comment() {
        SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
        if (!spUtils.getBoolean("cache:is_login")) {
            startIntent(LoginActivity.class);
            return;
        }
        dialog = DialogUtil.showEditDialog(this, R.layout.custom_comment_view);
        if (dialog != null) {
            StarBarView comment_rating_bar = dialog.findViewById(R.id.rating_bar_comment);
            EditText et_comment_content = dialog.findViewById(R.id.et_comment_content);
            TextView tv_input_num = dialog.findViewById(R.id.tv_input_num);
            TextView tv_submit = dialog.findViewById(R.id.tv_submit);
            TextView tv_comments = dialog.findViewById(R.id.tv_comments);
            tv_comments.setVisibility(View.VISIBLE);
            et_comment_content.setHint("Share your thoughts here…");
            et_comment_content.addTextChangedListener(new OnTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Counts the trimmed text. For example, "  hi " shows 2, and blank input shows
                    // 0.
                    if (s != null && s.toString().trim().length() > 0) {
                        tv_input_num.setText(s.toString().trim().length() + "");
                    } else {
                        tv_input_num.setText("0");
                    }
                }
            });
            if (mCommentStat != null) {
                // A stored score of 0 only sets the prompt text. Scores 1 to 5 also select that
                // many stars, and any other score leaves the defaults.
                switch (mCommentStat.getData().getScore()) {
                    case 0:
                        tv_comments.setText("Click stars to rate");
                        break;
                    case 1:
                        tv_comments.setText("Bad");
                        comment_rating_bar.setStarRating(1);
                        break;
                    case 2:
                        tv_comments.setText("Not so good");
                        comment_rating_bar.setStarRating(2);
                        break;
                    case 3:
                        tv_comments.setText("Ok");
                        comment_rating_bar.setStarRating(3);
                        break;
                    case 4:
                        tv_comments.setText("Good");
                        comment_rating_bar.setStarRating(4);
                        break;
                    case 5:
                        tv_comments.setText("Perfect");
                        comment_rating_bar.setStarRating(5);
                        break;
                }
            }

            comment_rating_bar.setmOnRatingChangeListener(new StarBarView.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // The rating is truncated before matching. For example, 3.5 shows "Ok", and
                    // values below 1 leave the label as it was.
                    switch ((int) RatingCount) {
                        case 1:
                            tv_comments.setText("Bad");
                            break;
                        case 2:
                            tv_comments.setText("Not so good");
                            break;
                        case 3:
                            tv_comments.setText("Ok");
                            break;
                        case 4:
                            tv_comments.setText("Good");
                            break;
                        case 5:
                            tv_comments.setText("Perfect");
                            break;
                    }
                }
            });
            // Submission sends a rating with text that may be empty. For example, empty text with
            // four stars is sent with content "" and score 4, while a rating of 0 only shows the
            // toast.
            tv_submit.setOnClickListener(v -> {
                String comment = et_comment_content.getText().toString().trim();
                float rating = comment_rating_bar.getStarRating();
                if (ClickUtils.isNoFastClick()) {
                    CreateCommentRe createCommentRe = new CreateCommentRe();
                    createCommentRe.setContent(comment);
                    createCommentRe.setNovelId(books1.get(currentPostion).getId());
                    createCommentRe.setScore((int) rating);
                    createCommentRe.setTopicType(1);
                    if (comment.length() < 1 && rating == 0.0f) {
                        ToastUtil.show(this, "Rate this novel first !");
                    } else if (rating == 0.0F) {
                        ToastUtil.show(this, "Rate this novel first !");
                    } else {
                        // The pending stat pairs the real book id with the chosen rating and
                        // becomes mCommentStat only after the server confirms.
                        CommentStat.Bean bean = new CommentStat.Bean(books1.get(currentPostion).getId(), (int) rating);
                        mCommentStat1 = new CommentStat(bean);
                        ((BookDetailsPresenter) presenter).createComment(createCommentRe, spUtils.getString("cache:token"));
                    }
                    // The comment statistics are recorded whenever the tap passes the fast-click
                    // check, including when the rating is missing and nothing is sent.
                    String fromPage = null;
                    String peek = ConfigConstants.pageStackList.peek();
                    if (peek != null) {
                        fromPage = ConfigConstants.pageConfig.get(peek);
                    }
                    statisticsBean.setFunc("评论");
                    statisticsBean.setFromPage(fromPage);
                    statisticsBean.setNovelId(bookItemBean.getId());
                    statisticsBean.setNovel(bookItemBean.getName());
                    StatisticsUtil.putCollectData(statisticsBean);
                }
            });
            // The input gets focus before the dialog is shown.
            et_comment_content.requestFocus();
            dialog.show();
        }
    }

    /**
     * A null stat is ignored, so the previous rating stays in place. The parameter shadows the
     * field, hence the this prefix.
     */
    @Override
    public void showCommentStat(CommentStat mCommentStat) {
        if (mCommentStat != null) this.mCommentStat = mCommentStat;
    }

    /**
     * Handles the per-book prefetch from initData: each response is only cached, under the same
     * key loadBookInfo reads, and nothing is rendered.
     */
    @Override
    public void showBookDetailLists(BookDetailsBean bean) {
        if (bean != null & bean.getData() != null) {
            impDBHelper.insertOrUpdateCacheDetailsData("novel_details_card.obj" + userId + bean.getData().getId(), bean);
        }
    }

    /**
     * Grid cell adapter for recommended books: cover, name, and a corner badge for VIP books.
     */
    public class OtherReadingAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
        public OtherReadingAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookItemBean item) {
            convertBookItem(helper, item);
        }

        protected void convertBookItem(BaseViewHolder helper, BookItemBean item) {
            NovelCoverView iv_book_pic = helper.getView(R.id.iv_book_pic);
            TextView tv_book_name = helper.getView(R.id.tv_book_name);
            ImageView iv_book_pic_corner = helper.getView(R.id.iv_book_pic_corner);
            if (item != null) {
                // VIP books show the corner badge image. All others hide it, because recycled
                // cells may still show it from a previous book.
                if (item.getVipStatus() == 1) {
                    iv_book_pic_corner.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(R.mipmap.ic_vip_free, iv_book_pic_corner, R.mipmap.ic_new_home_free_vip);
                } else {
                    iv_book_pic_corner.setVisibility(View.GONE);
                }
                iv_book_pic.setNovelData(item, false);
                tv_book_name.setText(item.getName());
            }
        }
    }

}
