/*
 * Runs a comic reader for one book: its chapters appear as a vertical image list, alongside a
 * drawer catalogue, a tap-opened menu and settings panel, chapter unlocking, sharing and reward
 * dialogs. Startup shows any cached catalogue and then asks the presenter for a fresh one. Each
 * catalogue response flows through showCatalogue, gotoRead, a full-content request and
 * showAllBookCatalogue, which picks the chapter to open and calls updateCatalogue.
 * comicChapterItems holds content in ascending order, while chapterList holds catalogue rows that
 * may be reversed and may carry an extra first-look row, so the two lists are matched by chapter
 * id rather than by index.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.BaseFragment;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.AlertDataItem;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.DialogDataBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.bean.GoToUnlockBean;
import com.welsafen.android.Rainbow_novel.bean.NewUserCacheBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.StatisticsBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookBackRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CommentSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReCreateRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserStage;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.ComicReadPresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.ComicRecordBean;
import com.welsafen.android.Rainbow_novel.reader.helper.ComicRecordHelper;
import com.welsafen.android.Rainbow_novel.util.JumpPayUtils;
import com.welsafen.android.Rainbow_novel.util.MainHandler;
import com.welsafen.android.Rainbow_novel.util.OSUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.ScreenUtils;
import com.welsafen.android.Rainbow_novel.util.StatisticsUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.DialogLevelActivity;
import com.welsafen.android.Rainbow_novel.view.DialogTaskActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.CatalogueAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.ComicListAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.UnlockMethodAdapter;
import com.welsafen.android.Rainbow_novel.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.VoteDialogUtil;
import com.welsafen.android.Rainbow_novel.view.interfaces.IOnBackPressed;
import com.welsafen.android.Rainbow_novel.view.interfaces.MyTouchListener;
import com.welsafen.android.Rainbow_novel.view.iview.IComicReadView;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.FunctionViewHandleUtils;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;
import com.welsafen.android.Rainbow_novel.widget.reader.ComicMenuView;
import com.welsafen.android.Rainbow_novel.widget.reader.ComicSettingView;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter results arrive through the IComicReadView methods below. Every call on mPresenter
 * casts it to ComicReadPresenter, which holds because createPresenter returns one. RxBus handlers
 * registered in initData are removed in onDestroy.
 */
public class ComicReadFragment extends BaseFragment implements IOnBackPressed, IComicReadView {
    /**
     * Starts from the launch arguments. It is overwritten by each comment-count response for the
     * current chapter and set to true by BookLibraryRx. goBack hands its value back inside
     * BookBackRx.
     */
    private boolean isSubscribed;//是否已经订阅
    @BindView(R.id.iv_book_pic)
    NovelCoverView iv_book_pic;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_book_all_chapter)
    TextView tv_book_all_chapter;
    @BindView(R.id.tv_book_read_progress)
    TextView tv_book_read_progress;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;
    @BindView(R.id.tv_chapter_comment)
    TextView tv_chapter_comment;
    @BindView(R.id.menu_view)
    ComicMenuView mMenuView;
    @BindView(R.id.setting_view)
    ComicSettingView mSettingView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_chapter_sort)
    ImageView iv_chapter_sort;
    @BindView(R.id.rv_comic_list)
    RecyclerView rv_comic_list;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    /**
     * This is the backing list of comicListAdapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged. One entry per chapter, in the ascending order requested
     * from getAllBookCatalogue.
     */
    private List<ChapterContentDataBean> comicChapterItems = new ArrayList<>();
    /**
     * Catalogue rows for the drawer and the backing list of mCatalogueAdapter. Item type 0 is a
     * chapter, and item type 1 is the first-look entry that gotoRead may append. The list is
     * reversed whenever orderAsc is false.
     */
    private List<ChapterItemDataBean> chapterList = new ArrayList<>();// 目录章节列表
    private CatalogueAdapter mCatalogueAdapter;
    private ComicListAdapter comicListAdapter;
    BookItemBean bookItemBean;
    /**
     * Index into chapterList, not into comicChapterItems. Because of this it must be mirrored
     * whenever chapterList is reversed, and it feeds the progress text and the saved reading
     * progress.
     */
    private int mPosition = 0; // mPosition 目录在chapterList中的位置
    /**
     * Set first from the arguments; 0 means none given. showAllBookCatalogue may replace it with
     * the saved record, and updateCatalogue then keeps it in step with mPosition. onPause stores
     * it as the reading record.
     */
    private int mChapterId; // 章节id
    private int mChapterNum = 0; // 章节num
    /**
     * Tracks whether chapterList is currently in ascending order. gotoRead reverses freshly loaded
     * data when this is false, so a reload keeps the order the user chose.
     */
    private boolean orderAsc = true;//是否是正序
    /**
     * Stays null until showSharePath delivers a URL. Until then every share button in onShareClick
     * does nothing, because each one checks for an empty path.
     */
    private String sharePath;//分享路径
    private List<GiftListBean.DataBean> mGiftList = new ArrayList<>();
    private GiftAndVoteBean giftAndVoteBean;//礼物和月票数量
    private GiftListBean.DataBean giftItem;//当前选择礼物
    private Dialog shareDialog;
    /**
     * Time of the last ACTION_DOWN, or 0 when the touch began outside the middle third. With 0,
     * the elapsed time at ACTION_UP equals the current epoch millis, which is far above the
     * long-press timeout, so the tap never opens the menu.
     */
    private long mDownTime;
    private float mDownX;
    private float mDownY;
    private SPUtils spUtils;
    /**
     * dialog_read_three is kept so that the close button and the 3-second auto-dismiss in
     * showReadThreeChapter can each see whether the other already ran. Whichever runs first sets
     * it to null.
     */
    private BaseNiceDialog voteDialog, giftDialog,dialog_read_three;
    /**
     * A new instance is created for each Facebook share. onActivityResult forwards results to
     * whichever instance is current, so that the share dialog's callback fires.
     */
    private CallbackManager callbackManager;

    /**
     * Returns a ComicReadPresenter, which is what the casts of mPresenter throughout this class
     * rely on.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Opens the reading menu on a short tap in the middle third of the screen. A short tap is
     * released before the long-press timeout and moves less than the paging touch slop on both
     * axes. ReadActivity calls this listener while it is registered in initData.
     */
    MyTouchListener readerTouchListener = event -> {
        ViewConfiguration conf = ViewConfiguration.get(MyApplication.getContext());
        int longPressTime = conf.getLongPressTimeout();
        int mTouchSlop = ViewConfiguration.get(MyApplication.getContext()).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getContext());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: on a 1080-pixel-wide screen, only touches with x strictly between 360
                // and 720 start the timer. Integer division fixes the bounds.
                if (event.getX() > screenWidth / 3 && event.getX() < screenWidth * 2 / 3) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    mDownTime = 0;
                }
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Both distances are checked, so a drag inside the time limit is no tap.
                if (System.currentTimeMillis() - mDownTime < longPressTime) {
                    if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                        // The menu is not opened while the menu, the settings panel or the
                        // catalogue drawer is already showing, or when the tap hit one of the
                        // chapter footer buttons.
                        if (!mMenuView.isShowing() && !mSettingView.isShowing() && !mDrawerLayout.isDrawerOpen(mNavigationView) && !isClickChildView(event)) {
                            mMenuView.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    };

    /**
     * Reports whether the touch landed on one of the footer action views of the current chapter's
     * row. This stops those buttons from also opening the menu. Only the row of the current
     * chapter (mChapterId) is checked.
     */
    private boolean isClickChildView(MotionEvent event) {
        // Finds the list row of the current chapter by id. If no row matches, row ends up equal to
        // the list size, findViewHolderForLayoutPosition yields no holder, and the method reports
        // false.
        int row = 0;
        while (row < comicChapterItems.size() && comicChapterItems.get(row).getChapterId() != mChapterId) {
            row++;
        }
        BaseViewHolder holder = (BaseViewHolder) rv_comic_list.findViewHolderForLayoutPosition(row);
        if (holder != null) {
            View tv_vote = holder.getView(R.id.tv_vote);
            View tv_share = holder.getView(R.id.tv_share);
            View tv_send_gift = holder.getView(R.id.tv_send_gift);
            View ll_comment = holder.getView(R.id.ll_comment);
            View ll_auto_unlock = holder.getView(R.id.ll_auto_unlock);//自动解锁
            // FunctionViewHandleUtils.inRangeOfView decides each hit from the event. Any one match
            // is enough to block the menu.
            if (FunctionViewHandleUtils.inRangeOfView(tv_vote, event)) return true;
            if (FunctionViewHandleUtils.inRangeOfView(tv_share, event)) return true;
            if (FunctionViewHandleUtils.inRangeOfView(tv_send_gift, event)) return true;
            if (FunctionViewHandleUtils.inRangeOfView(ll_comment, event)) return true;
            if (FunctionViewHandleUtils.inRangeOfView(ll_auto_unlock, event)) return true;
        }
        return false;
    }

    @Override
    protected void initView(View view) {
        // initReader may finish and restart the activity. It returns early in that case, but the
        // list, drawer and catalogue setup below still run for this instance.
        StatusBarUtil.setTransparentForImageView(getActivity(), null);
        initReader(view);
        initRecyclerViewAndDrawerLayout();
        initCatalogue();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_comic_read;
    }

    @Override
    protected void initData() {
        ((ReadActivity) getActivity()).registerMyTouchListener(readerTouchListener);
        spUtils = SPUtils.getInstance(getActivity(), "login_info");
        // Without arguments the method stops here. No book, adapter, listeners or requests are set
        // up.
        if (getArguments() == null) return;
        bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
        mChapterId = getArguments().getInt("chapterId", 0);
        isSubscribed = getArguments().getBoolean("isSubscribed", false);
        // The adapter receives the comicChapterItems list itself, so later in-place changes to
        // that list only need a notify call.
        comicListAdapter = new ComicListAdapter(comicChapterItems, bookItemBean, getActivity());
        rv_comic_list.setLayoutManager(new LinearLayoutManager(getContext()));
        comicListAdapter.bindToRecyclerView(rv_comic_list);
        // Runs only when the scroll state changes, not on every pixel scrolled. It takes the top
        // visible chapter as the current one and syncs the catalogue, auto-unlock, reading
        // progress and analytics to it.
        rv_comic_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // Guards against RecyclerView.NO_POSITION (-1) on an empty list. It also
                    // guards against a list position with no comic item, or a chapter with no
                    // matching catalogue entry.
                    if (firstItem < 0) return;
                    if (firstItem >= comicChapterItems.size()) return;
                    int catalogueIndex = catalogueIndexOf(comicChapterItems.get(firstItem).getChapterId());
                    if (catalogueIndex < 0) return;
                    // Work is done only when the top chapter differs from the one already
                    // selected, so repeated scroll stops inside one chapter send no requests.
                    if (mPosition != catalogueIndex) {
                        //更新数据
                        updateCatalogue(catalogueIndex);
                        // unLockNextChapter takes the list position, so this tries to unlock the
                        // chapter after the one now on top.
                        if (autoUnlock) {
                            unLockNextChapter(firstItem);//解锁下一章
                        }
                        if (firstItem < chapterList.size()) {
                            ChapterItemDataBean bean = chapterList.get(catalogueIndex);
                            // Progress is reported only for free chapters or unlocked paid ones,
                            // and only for a logged-in user whose token is read from preferences.
                            if (bean.getIsPayment() == 0 || bean.isUnlockStatus()) {
                                //刷新阅读进度
                                if (spUtils.getBoolean("cache:is_login")) {
                                    ((ComicReadPresenter) mPresenter).readChapters(bookItemBean.getId(), bean.getId(), spUtils.getString("cache:token"));
                                }
                            }
                        }
                        // Reaching the last chapter of a book whose status is not 1
                        // records the waiting-for-updates property. This is skipped while that
                        // last chapter is still locked.
                        if (firstItem == comicChapterItems.size() - 1) {
                            if (bookItemBean.getStatus() != 1) {//连载中
                                ChapterItemDataBean bean = chapterList.get(catalogueIndex);
                                if (bean.getIsPayment() == 1 && !bean.isUnlockStatus()) {
                                    return;
                                }
                                UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.WAITING_UPDATES, "");

                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Dispatches clicks on the footer and lock views inside each chapter row. item is the
        // chapter row that was tapped, which is not necessarily the current chapter.
        comicListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChapterContentDataBean item = comicListAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cl_comic_unlock:
                    if (spUtils.getBoolean("cache:is_login")) {

                        // Builds the unlock choices. Example: balance 50, price 80, 2 pass cards
                        // and 1 ad voucher give Top Up, Pass Card and Rewarded Ads, and since
                        // there is more than one, the chooser opens. Balance 100 with no cards
                        // leaves only SP Balance, so the chapter is unlocked at once.
                        List<UnlockMethodAdapter.UnlockMethod> unlockMethods = new ArrayList<>();
                        int userScore = spUtils.getInt("cache:user_score");
                        if (userScore >= item.getPaymentAmount()) {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(2, item.getPaymentAmount(), false, "SP Balance"));
                        } else {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(1, item.getPaymentAmount(), false, "Top Up (Lacking SP)"));
                        }
                        int passCardNum = spUtils.getInt("cache:passCardNum");
                        if (passCardNum > 0) {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(3, 1, false, "Use Pass Card"));
                        }
                        int userAdsVoucherNum = spUtils.getInt("cache:userAdsVoucherNum");
                        // The rewarded-ad option is offered only when the balance cannot cover the
                        // price, even if vouchers are held.
                        if (userAdsVoucherNum > 0 && userScore < item.getPaymentAmount()) {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(4, 1, false, "View Rewarded Ads"));
                        }
                        if (unlockMethods.size() > 1) {
                            showUnlockMethod(item, unlockMethods);
                        } else {
                            if (userScore < item.getPaymentAmount()) {
                                // Remembers the unlock the user wanted before leaving for payment.
                                // The RefreshScoreRx handler of type 4 replays it and then clears
                                // it.
                                mGoToUnlockBean = new GoToUnlockBean();
                                mGoToUnlockBean.setBatch(false);
                                mGoToUnlockBean.setChapterId(item.getChapterId());
                                mGoToUnlockBean.setPaymentCount(item.getPaymentAmount());
                                JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                            } else {
                                unLockCurChapter(item.getChapterId(), 1);//单章解锁
                            }
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.cl_comic_unlock_batch:
                    if (spUtils.getBoolean("cache:is_login")) {
                        // The batch unlock is confirmed in a dialog when the discounted price fits
                        // the cached balance. Otherwise the request is parked in mGoToUnlockBean
                        // and the user is sent to pay.
                        if (item.getUnlockMoreInfoBean().getData().getPriceAfterDiscount() <= spUtils.getInt("cache:user_score")) {
                            NiceDialog.init()
                                    .setLayoutId(R.layout.inflate_dialog_system)
                                    .setConvertListener(new ViewConvertListener() {//布局中的控件赋值
                                        @Override
                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                            holder.setText(R.id.tv_msg, "Unlock next " + item.getUnlockMoreInfoBean().getData().getChaptersNum() + " chapters?");
                                            holder.setText(R.id.tv_confirm, "OK");
                                            holder.setText(R.id.tv_cancel, "Cancel");
                                            holder.setOnClickListener(R.id.tv_cancel, view -> {
                                                dialog.dismissAllowingStateLoss();
                                            });
                                            holder.setOnClickListener(R.id.tv_confirm, view -> {
                                                dialog.dismissAllowingStateLoss();
                                                ((ComicReadPresenter) mPresenter).unlockMoreDo(bookItemBean.getId(), item.getChapterId(), item.getUnlockMoreInfoBean().getData().getChaptersNum());
                                            });
                                        }
                                    })
                                    .setWidth(UIUtil.getScreenWidth(getActivity()))
                                    .setDimAmount(0.5f)//黑暗度
                                    .setAnimStyle(R.style.anim_center_menu)//设置动画
                                    .setPosition(Gravity.CENTER)
                                    .setOutCancel(false)//点击外部不可取消
                                    .show(getFragmentManager());
                        } else {
                            mGoToUnlockBean = new GoToUnlockBean();
                            mGoToUnlockBean.setBatch(true);
                            mGoToUnlockBean.setChapterId(item.getChapterId());
                            mGoToUnlockBean.setPaymentCount(item.getUnlockMoreInfoBean().getData().getPriceAfterDiscount());
                            mGoToUnlockBean.setUnlockChapterNum(item.getUnlockMoreInfoBean().getData().getChaptersNum());
                            JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.ll_comment: //查看更多评论
                    Bundle comment = new Bundle();
                    comment.putInt("bookId", bookItemBean.getId());
                    comment.putInt("chapterId", item.getChapterId());
                    comment.putInt("chapterNum", item.getCurrentChapterNumber());
                    FgtActivity.startActivity(getActivity(), 7, comment);
                    break;
                case R.id.tv_vote: //排行点击投票
                    VoteDialogUtil.getInstance().showVoteList(getActivity(), bookItemBean.getId(), 1);
                    break;
                case R.id.tv_share:
                    shareDialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_fragment_share_view);
                    onShareClick(shareDialog);//分享
                    break;
                case R.id.tv_send_gift:
                    // The gift list opens only if the tapped chapter is found in the catalogue.
                    // The return leaves the click handler once it is shown.
                    for (ChapterItemDataBean itemDataBean : chapterList) {
                        if (itemDataBean.getId() == item.getChapterId()) {
                            // The last argument is true when the catalogue row's first-look status
                            // is 1 or the book's status is 1.
                            GiftDialogUtil.getInstance().showGiftList(getActivity(), bookItemBean.getId(), itemDataBean.getFirstLookStatus() == 1 || bookItemBean.getStatus() == 1);
                            return;
                        }
                    }
                    break;
                case R.id.ll_auto_unlock://自动解锁
                    // Logged-in users toggle the setting on the server, and
                    // setChapterAutoStatusSuc applies the result to the rows and to autoUnlock.
                    if (spUtils.getBoolean("cache:is_login")) {
                        ((ComicReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                    } else {
                        // For a guest, only the per-row display flags are flipped, using the
                        // inverse of autoUnlock. autoUnlock itself is left unchanged before the
                        // login screen opens.
                        if (autoUnlock) {
                            for (ChapterContentDataBean dataBean : comicChapterItems) {
                                dataBean.setAutoUnLock(false);
                            }
                        } else {
                            for (ChapterContentDataBean dataBean : comicChapterItems) {
                                dataBean.setAutoUnLock(true);
                            }
                        }
                        comicListAdapter.notifyDataSetChanged();
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.cl_reader_sub_vip:
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabSelect", 1);
                    if (spUtils.getBoolean("cache:is_login")) {
                        FgtActivity.startActivity(getContext(), 52, bundle);
                    } else {
                        startLogin(52, bundle);
                    }
                    break;
            }
        });
        // Same toggle as the footer's auto-unlock button. The value passed by the settings view is
        // not used; the direction comes from autoUnlock.
        mSettingView.setAutoUnLockChapterListener(autoUnLockStatus -> {
            if (spUtils.getBoolean("cache:is_login")) {
                ((ComicReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            } else {
                if (autoUnlock) {
                    for (ChapterContentDataBean dataBean : comicChapterItems) {
                        dataBean.setAutoUnLock(false);
                    }
                } else {
                    for (ChapterContentDataBean dataBean : comicChapterItems) {
                        dataBean.setAutoUnLock(true);
                    }
                }
                comicListAdapter.notifyDataSetChanged();
                startIntent(LoginActivity.class);
            }
        });
        if (bookItemBean != null) {
            iv_book_pic.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
            tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");
        }

        // 根据id获取当前书的目录数据
        if (bookItemBean != null) {
            // The cached catalogue for this book is drawn immediately. The request that follows
            // refreshes it, and its response is cached again by showCatalogue.
            ChapterBean bookCatalogue = (ChapterBean) new ImpDBHelper().getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
            if (bookCatalogue != null) {
                showCatalogue(bookCatalogue);
            }
            ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
        }
        if (bookItemBean != null) {
            // Restarts the reader on the current chapter by finishing this activity and starting a
            // new one with the book and mChapterId, cross-fading between them.
            RxBusTransport.getInstance().subscribe(this, ReCreateRx.class, pay -> {
                getActivity().finish();
                Bundle args = new Bundle();
                args.putSerializable("bookItem", bookItemBean);
                args.putInt("chapterId", mChapterId);
                ReadActivity.startActivity(getActivity(), args);
                //刷新页面
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }, throwable -> {

            });
            // After login, the comment count and the catalogue are reloaded with the new token, so
            // lock states and the subscribe icon reflect the account.
            RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, pay -> {
                ((ComicReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
            }, throwable -> {

            });
            RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, pay -> {
                // Only a payment event with order type 3 triggers a catalogue reload.
                if (pay.getOrderType() == 3) {
                    ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
                }
            }, throwable -> {

            });
            RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, sub -> {
                ((ComicReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            }, throwable -> {

            });
            RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, sub -> {
                isSubscribed = true;
                iv_subscribe.setVisibility(View.GONE);
            }, throwable -> {

            });
            RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, sub -> {
                // A score refresh of type 4 completes the unlock the user had started before
                // paying: batch or single, depending on the parked request. Clearing it afterwards
                // means each parked unlock is replayed once.
                if (sub.getType() == 4) {
                    if (mGoToUnlockBean != null) {
                        if (mGoToUnlockBean.isBatch()) {
                            ((ComicReadPresenter) mPresenter).unlockMoreDo(bookItemBean.getId(), mGoToUnlockBean.getChapterId(), mGoToUnlockBean.getUnlockChapterNum());
                        } else {
                            unLockCurChapter(mGoToUnlockBean.getChapterId(), 1);
                        }
                        mGoToUnlockBean = null;
                    }
                }
            }, throwable -> {

            });
        }
        if (bookItemBean != null) {
            ((ComicReadPresenter) mPresenter).getContinuedInfoByNovelId(bookItemBean.getId());
        }
        if (bookItemBean != null) {
            ((ComicReadPresenter) mPresenter).getSharePath(bookItemBean.getId());
            ((ComicReadPresenter) mPresenter).getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            ((ComicReadPresenter) mPresenter).addNovelCount(bookItemBean.getId());
            // Analytics records the reading-start stage and a first-read event keyed by the book
            // id.
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.START_READING.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_READ, bookItemBean.getId() + "", null));
        }

    }

    /**
     * Unlock request saved before a jump to payment. It is null when nothing is pending.
     */
    private GoToUnlockBean mGoToUnlockBean;

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "漫画阅读页面", "ComicReadingPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current chapter as the book's reading record. showAllBookCatalogue reads this
        // record back when no chapter id was passed in. Assumes bookItemBean was set from the
        // arguments.
        ComicRecordBean comicRecordBean = new ComicRecordBean();
        comicRecordBean.setNovelId(bookItemBean.getId());
        comicRecordBean.setChapterId(mChapterId);
        ComicRecordHelper.getsInstance().saveRecordComic(comicRecordBean);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ReadActivity) getActivity()).unRegisterMyTouchListener(readerTouchListener);
    }

    @NonNull
    protected ComicReadPresenter newPresenter() {
        return new ComicReadPresenter();
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        // Only one loading dialog is shown at a time. It cannot be cancelled by the user and uses
        // the reader's loading background.
        if (DialogMaker.isShowing()) return;
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
        DialogMaker.getView(R.id.fl_dialog_root).setBackgroundResource(R.drawable.reader_loading);
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * 初始化列表和侧滑菜单
     */
    private void initRecyclerViewAndDrawerLayout() {
        // The drawer starts locked closed, so an edge swipe cannot open it and only the catalogue
        // button does. The listener unlocks it while open, so a swipe can close it, and locks it
        // again once closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initCatalogue() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCatalogueAdapter = new CatalogueAdapter(chapterList, getActivity());


        mRecyclerView.setAdapter(mCatalogueAdapter);

        // Type 0 rows jump to that chapter in the comic list and make it current. Type 1 is the
        // first-look row, which opens the chapter subscription offer instead.
        mCatalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = mCatalogueAdapter.getData().get(position).getItemType();
            if (itemType == 0) {
                mDrawerLayout.closeDrawer(mNavigationView);
                for (int i = 0; i < comicChapterItems.size(); i++) {
                    // position refers to chapterList, which may be reversed, so the comic row is
                    // found by matching chapter ids rather than by index.
                    if (comicChapterItems.get(i).getChapterId() == chapterList.get(position).getId()) {
                        scrollComicRecyclerView(i);
                        break;
                    }
                }
                updateCatalogue(position);
            } else if (itemType == 1) {
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
            }
        });
    }

    /**
     * 自动解锁的状态
     */
    private boolean autoUnlock;

    /**
     * scrollToPositionWithOffset with offset 0 puts the chapter's first row at the top edge, so
     * the scroll listener then sees it as the first visible item.
     */
    private void scrollComicRecyclerView(int position) {
        rv_comic_list.scrollToPosition(position);
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) rv_comic_list.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Returns the catalogue index of a chapter id and works in either sort order. First-look rows
     * are skipped, and -1 is returned when the id is absent.
     */
    private int catalogueIndexOf(int chapterId) {
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getItemType() == 0 && chapterList.get(i).getId() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化颜色主题、屏幕常亮和亮度
     */
    private void initReader(View view) {
        // When reader night mode is on but the app follows the system, night mode is forced and
        // the activity restarts with the same arguments so the theme applies. The early return
        // skips the screen-on and brightness setup, which then runs in the new instance.
        if (ReaderSettingUtils.getInstance(getActivity()).getReadNightMode()) {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                getActivity().finish();
                ReadActivity.startActivity(getActivity(), getArguments());
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                return;
            } else {
                StatusBarUtil.setDarkMode(getActivity());
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            StatusBarUtil.setLightMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (ReaderSettingUtils.getInstance(getActivity()).getKeepScreenOn()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The global night flag takes priority over the reader's saved brightness level.
        if (SPUtils.getInstance(getActivity(), "global_info").getBoolean("cache:global_is_night")) {
            ScreenUtils.setIsNight(true, getActivity());
        } else {
            int mLight = ReaderSettingUtils.getInstance(getActivity()).getLightProgress();
            ScreenUtils.changeAppBrightness(getActivity(), mLight);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every RxBus handler registered with this fragment as owner in initData.
        RxBusTransport.getInstance().unSubscribe(this);
    }


    @OnClick({R.id.iv_back, R.id.iv_subscribe, R.id.iv_share, R.id.setting, R.id.tv_chapter_comment, R.id.reader_catalogue, R.id.iv_chapter_sort, R.id.cl_catalogue_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_catalogue_header://查看书籍详情
                if (bookItemBean != null) {
                    ArrayList<BookItemBean> lists = new ArrayList<>();
                    lists.add(bookItemBean);
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    intent.putExtra("books", lists);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
            case R.id.iv_back:
                goBack();
                mMenuView.dismiss();
                break;
            case R.id.iv_chapter_sort://目录排序
                // Both branches reverse the list; only the flag differs. Example with 10 rows: the
                // current row at index 2 moves to index 7, since 10 - 1 - 2 = 7.
                if (bookItemBean != null && chapterList != null) {
                    if (orderAsc) {
                        Collections.reverse(chapterList);
                        orderAsc = false;
                    } else {
                        Collections.reverse(chapterList);
                        orderAsc = true;
                    }
                    // The current chapter keeps its place in the reversed list.
                    mPosition = chapterList.size() - 1 - mPosition;
                    mCatalogueAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_subscribe:
                if (spUtils.getBoolean("cache:is_login")) {
                    if (bookItemBean != null) {
                        // Posts the subscribe request on the bus and records a subscribe statistic
                        // in the fragment's statistics record. The page name comes from the top of
                        // the page stack when one is present.
                        RxBusTransport.getInstance().post(new SubscribeBookRx(bookItemBean.getId()));
                        String pageName = null;
                        if (ConfigConstants.pageStackList.peek() != null) {
                            pageName = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                        }
                        statisticsBean.setFunc("订阅");
                        statisticsBean.setFromPage(pageName);
                        statisticsBean.setNovelId(bookItemBean.getId());
                        statisticsBean.setNovel(bookItemBean.getName());
                        StatisticsUtil.putCollectData(statisticsBean);
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.iv_share:
                shareDialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_fragment_share_view);
                onShareClick(shareDialog);//分享
                break;
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.tv_chapter_comment:
                if (bookItemBean != null) {
                    Bundle comment = new Bundle();
                    comment.putInt("bookId", bookItemBean.getId());
                    comment.putInt("chapterId", mChapterId);
                    comment.putInt("chapterNum", mChapterNum);
                    FgtActivity.startActivity(getActivity(), 7, comment);
                }
                break;
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show(autoUnlock);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the innermost overlay first: drawer, then settings, then menu. Only when
        // none is open does it post the reading progress through goBack. Returning true marks the
        // back press as handled in every case.
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else {
            goBack();
        }
        return true;
    }

    @Override
    public void showCatalogue(ChapterBean bookCatalogue) {
        if (bookCatalogue != null) {
            // Caches every catalogue that arrives, under the same key initData reads from, and
            // then rebuilds the lists through gotoRead.
            new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj" + bookItemBean.getId(), bookCatalogue);
            tv_book_all_chapter.setText(bookCatalogue.getData().getTotal() + " Chapters");
            gotoRead(bookCatalogue);
        }
    }

    @Override
    public void showAllBookCatalogue(List<ChapterContentDataBean> allBookCatalogue) {
        // Replaces all chapter content. Each image URL is rewritten with StringUtils.readerContent
        // and the chapter's nowTime before the rows are shown.
        comicChapterItems.clear();
        for (ChapterContentDataBean bean : allBookCatalogue) {
            for (ChapterContentDataBean.ComicChapterItem chapterItem : bean.getComicChapterContent()) {
                chapterItem.setImgUrl(StringUtils.readerContent(chapterItem.getImgUrl(), bean.getNowTime()));
            }
        }
        comicChapterItems.addAll(allBookCatalogue);
        comicListAdapter.notifyDataSetChanged();
        // The chapter to open is the launch id, else the saved reading record, else the first
        // catalogue row. If an id is set but missing from the list, nothing is selected here.
        if (mChapterId <= 0) {
            ComicRecordBean bean = ComicRecordHelper.getsInstance().findComicRecordById(bookItemBean.getId());
            if (bean != null) {
                mChapterId = bean.getChapterId();
            }
        }
        if (mChapterId > 0) {
            for (int i = 0; i < comicChapterItems.size(); i++) {
                if (mChapterId == comicChapterItems.get(i).getChapterId()) {
                    scrollComicRecyclerView(i);
                    int catalogueIndex = catalogueIndexOf(mChapterId);
                    if (catalogueIndex >= 0) {
                        updateCatalogue(catalogueIndex);
                    }
                    break;
                }
            }
        } else {
            updateCatalogue(0);
        }
        ((ComicReadPresenter) mPresenter).getRecommendBook(bookItemBean.getId());
    }

    /**
     * Rebuilds chapterList from the response and tags each row with the book's type. It appends
     * the first-look row when the response has an image for it, and reverses the result when
     * descending order is active. Finally it requests the full content, which arrives in
     * showAllBookCatalogue.
     */
    private void gotoRead(ChapterBean bookCatalogue) {
        if (bookCatalogue != null && bookCatalogue.getData() != null) {
            chapterList.clear();
            chapterList.addAll(bookCatalogue.getData().getList());
            for (ChapterItemDataBean chapterItem : chapterList) {
                chapterItem.setType(bookItemBean.getType());
            }
            //目录末尾的抢先看入口
            if (bookCatalogue.getChapterListOtherData() != null && !TextUtils.isEmpty(bookCatalogue.getChapterListOtherData().getChapterListFirstLookImg())) {
                ChapterItemDataBean firstLookItem = new ChapterItemDataBean();
                firstLookItem.setItemType(1);
                firstLookItem.setNovelId(bookItemBean.getId());
                firstLookItem.setFirstLookImg(bookCatalogue.getChapterListOtherData().getChapterListFirstLookImg());
                chapterList.add(firstLookItem);
            }
            if (!orderAsc) {
                Collections.reverse(chapterList);
            }
            mCatalogueAdapter.notifyDataSetChanged();
            ((ComicReadPresenter) mPresenter).getAllBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
        }
    }

    /**
     * 补充统计数据中的章节和书籍信息
     */
    @Override
    protected void fillStatisticsData() {
        // Adds the current chapter id and the book to the statistics record filled by the base
        // class, when both exist.
        super.fillStatisticsData();
        if (statisticsBean != null && bookItemBean != null) {
            statisticsBean.setChapterId(mChapterId);
            statisticsBean.setNovelId(bookItemBean.getId());
            statisticsBean.setNovel(bookItemBean.getName());
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void showChapterCommentNum(ChapterCommentNumBean chapterCommentNumBean) {
        if (chapterCommentNumBean != null) {
            if (chapterCommentNumBean.getData() != null) {
                // Only a count for the current chapter updates the bottom comment count and the
                // subscribe icon. The matching content row gets the count whichever chapter it
                // belongs to.
                if (chapterCommentNumBean.getData().getChapterId() == mChapterId) {
                    tv_chapter_comment.setText(chapterCommentNumBean.getData().getCommentNumber() + "");//底部评论数
                    if (chapterCommentNumBean.getData().getIsSubscribed() == 1) {
                        iv_subscribe.setVisibility(View.GONE);//设为隐藏
                        isSubscribed = true;
                    } else {
                        iv_subscribe.setVisibility(View.VISIBLE);
                        isSubscribed = false;
                    }
                }
                for (ChapterContentDataBean chapterItem : comicChapterItems) {
                    if (chapterItem.getChapterId() == chapterCommentNumBean.getData().getChapterId()) {
                        chapterItem.setCommentNum(chapterCommentNumBean.getData().getCommentNumber());
                    }
                }
                CharSequence notifyMsg = "";
                // Example: five urging users A to E give names "A,B," trimmed to "A,B", plus the
                // remaining count "3". Two users give "A and B", and one gives just that user's
                // name.
                if (chapterCommentNumBean.getUrgeUsers() != null && chapterCommentNumBean.getUrgeUsers().size() > 0) {
                    //展示红包催更
                    if (chapterCommentNumBean.getUrgeUsers().size() > 2) {
                        String names = "";
                        for (int i = 0; i < 2; i++) {
                            names += chapterCommentNumBean.getUrgeUsers().get(i).getUserName() + ",";
                        }
                        notifyMsg = Html.fromHtml(getString(R.string.gift_notify_2, names.substring(0, names.length() - 1), (chapterCommentNumBean.getUrgeUsers().size() - 2) + ""));
                    } else if (chapterCommentNumBean.getUrgeUsers().size() == 2) {
                        notifyMsg = Html.fromHtml(getString(R.string.gift_notify_1, chapterCommentNumBean.getUrgeUsers().get(0).getUserName() + " and " + chapterCommentNumBean.getUrgeUsers().get(1).getUserName()));
                    } else if (chapterCommentNumBean.getUrgeUsers().size() == 1) {
                        notifyMsg = Html.fromHtml(getString(R.string.gift_notify_1, chapterCommentNumBean.getUrgeUsers().get(0).getUserName()));
                    }
                    for (ChapterContentDataBean chapterItem : comicChapterItems) {
                        if (chapterItem.getChapterId() == chapterCommentNumBean.getData().getChapterId()) {
                            chapterItem.setNotifyMsg(notifyMsg);
                        }
                    }
                } else {
                    //展示推广信息
                    if (!TextUtils.isEmpty(chapterCommentNumBean.getData().getChapterBulletin())) {
                        for (ChapterContentDataBean chapterItem : comicChapterItems) {
                            if (chapterItem.getChapterId() == chapterCommentNumBean.getData().getChapterId()) {
                                chapterItem.setNotifyMsg(chapterCommentNumBean.getData().getChapterBulletin());
                            }
                        }
                    }
                }
                comicListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSharePath(ShareInfoBean shareInfoBean) {
        if (shareInfoBean != null) {
            if (shareInfoBean.getData() != null) {
                sharePath = shareInfoBean.getData().getUrl();
            }
        }
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean chapterBrokenBean) {
        if (chapterBrokenBean != null) {
            // Adds a header to the catalogue that opens the continuation title's URL in a web
            // page. Each non-empty response adds another header.
            if (chapterBrokenBean.getData() != null && !TextUtils.isEmpty(chapterBrokenBean.getData().getContinuedNovelTitle())) {
                View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
                LinearLayout ll_chapter_broken = headerView.findViewById(R.id.ll_chapter_broken);
                TextView tv_chapter_broken = headerView.findViewById(R.id.tv_chapter_broken);
                tv_chapter_broken.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
                tv_chapter_broken.getPaint().setAntiAlias(true);// 抗锯齿
                tv_chapter_broken.setText(chapterBrokenBean.getData().getContinuedNovelTitle());
                ll_chapter_broken.setOnClickListener(v -> {
                    WebActivity.startActivity(getContext(), chapterBrokenBean.getData().getContinuedNovelUrl());
                });
                mCatalogueAdapter.addHeaderView(headerView);
            }
        }
    }

    /**
     * Recommendations are attached to the chapter whose id matches the last comic list item.
     */
    @Override
    public void showRecommendBooks(RecommendBookBean recommendBookBean) {
        if (recommendBookBean != null) {
            if (recommendBookBean.getData() != null) {
                for (ChapterContentDataBean chapterItem : comicChapterItems) {
                    // Attaches the recommendations to every row whose chapter id equals that of
                    // the last row. Assumes comicChapterItems is not empty.
                    if (chapterItem.getChapterId() == comicChapterItems.get(comicChapterItems.size() - 1).getChapterId()) {
                        chapterItem.setRecommend(recommendBookBean.getData());
                    }
                }
                comicListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showChapterAutoStatus(ChapterAutoUnLockStatusBean bean) {
        if (bean != null) {
            // The server value 1 means on and anything else means off. A null response leaves the
            // flag unchanged.
            autoUnlock = bean.getData() == 1;
        }
    }

    @Override
    public void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean bean) {
        if (bean != null) {
            // Turning auto-unlock on shows a hint and marks every row. If the current chapter's
            // price fits the cached balance, it also unlocks that chapter 300 ms later. Any other
            // value turns it off on every row.
            if (bean.getData() == 1) {
                //提示
                Snackbar snackbar = Snackbar.make(rv_comic_list, "You can cancel the auto-unlock in the toolbar at the end of each chapter.", Snackbar.LENGTH_LONG);
                View view = snackbar.getView();
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor("#d6b184"));
                    TextView textView = view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setTextSize(15f);
                }
                snackbar.show();
                for (ChapterContentDataBean dataBean : comicChapterItems) {
                    dataBean.setAutoUnLock(true);
                    if (mChapterId == dataBean.getChapterId() && dataBean.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {
                        rv_comic_list.postDelayed(() -> unLockCurChapter(mChapterId, 1), 300);
                    }
                }
                autoUnlock = true;
            } else {
                for (ChapterContentDataBean dataBean : comicChapterItems) {
                    dataBean.setAutoUnLock(false);
                }
                autoUnlock = false;
            }
            comicListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unLockChapterSuc(UnLockChapterSuc bean) {
        if (bean != null && bean.getData() != null) {
            // Reloads the unlocked chapter's content through getCurrentContent, so
            // showCurrentContent swaps in its images and lock state. A score refresh is then
            // posted on the bus.
            for (ChapterItemDataBean chapterItem : chapterList) {
                if (chapterItem.getId() == bean.getData().getChapterId()) {
                    //更新当前数据
                    ((ComicReadPresenter) mPresenter).getCurrentContent(chapterItem.getId(), chapterItem.getChapterNumber(), bookItemBean.getId(), spUtils.getString("cache:token"));
                    break;
                }
            }
            RxBusTransport.getInstance().post(new RefreshScoreRx(3));
            hideNetDialog();
            // A positive activity score from the unlock opens the task reward dialog with a single
            // entry built from the response.
            if (bean.getData().getActivityScore() > 0) {
                //展示弹框
                DialogDataBean dialogDataBean = new DialogDataBean();
                List<AlertDataItem> alertDataList = new ArrayList<>();
                AlertDataItem alertDataItem = new AlertDataItem();
                alertDataItem.setTaskName(bean.getData().getActivityBoxContent());
                alertDataItem.setScore(bean.getData().getActivityScore());
                alertDataList.add(alertDataItem);
                dialogDataBean.setAlertData(alertDataList);
                DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dialogDataBean, 0);
            }
        }

    }

    @Override
    public void showCheckDownload(CheckDownloadBean checkDownloadBean) {
        if (checkDownloadBean != null) {
            if (checkDownloadBean.getData() != null) {
                // A download count of -1, or any count other than 0, opens the download page. A
                // count of 0 with download status 0 shows the tip dialog instead.
                if (checkDownloadBean.getData().getDownloadNum() == -1) {
                    Bundle args = new Bundle();
                    args.putInt("novelId", bookItemBean.getId());
                    args.putSerializable("bookItemBean", bookItemBean);
                    FgtActivity.startActivity(getActivity(), 65, args);
                } else if (checkDownloadBean.getData().getDownloadNum() == 0 && checkDownloadBean.getData().getNovelDownloadStatus() == 0) {
                    showDownloadTip(checkDownloadBean.getData().isIsChecked());
                } else {
                    Bundle args = new Bundle();
                    args.putInt("novelId", bookItemBean.getId());
                    args.putSerializable("bookItemBean", bookItemBean);
                    FgtActivity.startActivity(getActivity(), 65, args);
                }
            }
        }

    }

    @Override
    public void showCurrentContent(ChapterContentBean chapterContentBean) {
        if (chapterContentBean != null) {
            if (chapterContentBean.getData() != null) {
                // Updates the matching content row's lock state, server time and images, with URLs
                // rewritten against the response's time. It then mirrors the lock state onto the
                // catalogue row so the drawer matches.
                for (ChapterContentDataBean chapterItem : comicChapterItems) {
                    if (chapterItem.getChapterId() == chapterContentBean.getData().getChapterId()) {
                        chapterItem.setUnlockStatus(chapterContentBean.getData().isUnlockStatus());
                        chapterItem.setNowTime(chapterContentBean.getData().getNowTime());
                        for (ChapterContentDataBean.ComicChapterItem chapterItem2 : chapterContentBean.getData().getComicChapterContent()) {
                            chapterItem2.setImgUrl(StringUtils.readerContent(chapterItem2.getImgUrl(), chapterContentBean.getData().getNowTime()));
                        }
                        chapterItem.setComicChapterContent(chapterContentBean.getData().getComicChapterContent());
                        break;
                    }
                }
                comicListAdapter.notifyDataSetChanged();
                for (ChapterItemDataBean chapterItem : chapterList) {
                    if (chapterItem.getId() == chapterContentBean.getData().getChapterId()) {
                        chapterItem.setUnlockStatus(chapterContentBean.getData().isUnlockStatus());
                        break;
                    }
                }
                mCatalogueAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean) {
        // The same batch-unlock offer is set on every row, since it was calculated for the current
        // chapter.
        for (ChapterContentDataBean bean : comicChapterItems) {
            bean.setUnlockMoreInfoBean(unlockMoreInfoBean);
        }
        comicListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnlockMoreDoBean(BaseBean basBean) {
        // After a batch unlock, the score is refreshed and the catalogue reloaded. The reload runs
        // the showCatalogue and gotoRead chain, which rebuilds both lists with the new lock
        // states.
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
    }

    /**
     * Retry count for failed ad unlocks. It is reset to 0 each time the ad method is chosen and
     * raised by getDataErr on error tag 907.
     */
    private int checkVideoAds = 0;
    /**
     * Chapter of the last unlock chooser. getDataErr uses it for ad-unlock retries.
     */
    private int videoAdsChapterId = 0;

    @Override
    public void showUnLockChapterByAdSuc(UnLockChapterSuc bean) {
        if (bean != null && bean.getData() != null) {
            for (ChapterItemDataBean chapterItem : chapterList) {
                if (chapterItem.getId() == bean.getData().getChapterId()) {
                    //更新当前数据
                    ((ComicReadPresenter) mPresenter).getCurrentContent(chapterItem.getId(), chapterItem.getChapterNumber(), bookItemBean.getId(), spUtils.getString("cache:token"));
                    break;
                }
            }
            RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        }
    }

    @Override
    public void showReadThreeChapter(ReadThreeChaptersBean readThreeChaptersBean) {
        if (readThreeChaptersBean != null && readThreeChaptersBean.getData() != null) {
            final DialogDataBean dialogData = readThreeChaptersBean.getData();
            // With alert data, only the first item is shown, in a top dialog. It closes on the
            // close button or after 3000 ms, whichever comes first. Both paths null
            // dialog_read_three, so the other one does nothing and the level dialog opens at most
            // once.
            if (dialogData.getAlertData() != null && dialogData.getAlertData().size() > 0) {
                final AlertDataItem alertItem = dialogData.getAlertData().get(0);
                if (alertItem != null) {
                    dialog_read_three = NiceDialog.init()
                            .setLayoutId(R.layout.inflate_dialog_read_task)
                            .setConvertListener(new ViewConvertListener() {//布局中的控件赋值
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    TextView textView = holder.getView(R.id.tv_content);
                                    ImageView imageView = holder.getView(R.id.iv_close);
                                    imageView.setOnClickListener(v -> {
                                        if (dialog != null) {
                                            dialog.dismissAllowingStateLoss();
                                            dialog_read_three = null;
                                            if (dialogData.getLevel() > 0) {
                                                DialogLevelActivity.startDialogActivity(getContext(), dialogData.getLevel());
                                            }
                                        }
                                    });
                                    textView.setText("You got " + alertItem.getScore() + " SP & " + alertItem.getValue() + " EXP for " + alertItem.getTaskName() + ".");
                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(getContext()))
                            .setDimAmount(0.5f)//黑暗度
                            .setAnimStyle(R.style.anim_top_menu)//设置动画
                            .setPosition(Gravity.TOP)
                            .setOutCancel(false)//点击外部不可取消
                            .show(getFragmentManager());
                    MainHandler.getInstance().postDelayed(() -> {
                        if (dialog_read_three != null) {
                            dialog_read_three.dismissAllowingStateLoss();
                            dialog_read_three = null;
                            if (dialogData.getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), dialogData.getLevel());
                            }
                        }
                    }, 3000);
                }
            } else {
                // Without alert data, the new-user popup is shown once per box URL.
                // NewUserCacheBean records the URL before the dialog opens, so later calls with it
                // return early.
                if (dialogData.getNewUserReadingPopUps() != null) {
                    if (NewUserCacheBean.isShow(dialogData.getNewUserReadingPopUps().getBoxUrl())) {
                        return;
                    }
                    NewUserCacheBean.put(dialogData.getNewUserReadingPopUps().getBoxUrl());
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_new_user_gift_got_it)
                            .setConvertListener(new ViewConvertListener() {//布局中的控件赋值
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                                    ImageView ivGift = holder.getView(R.id.iv_image);
                                    ImageLoadHelper.loadImage(dialogData.getNewUserReadingPopUps().getBoxUrl(), ivGift, R.mipmap.reading_popup);
                                    ivGift.setOnClickListener(v -> {
                                        baseNiceDialog.dismiss();
                                    });

                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(getContext()))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_bottom_menu)
                            .setPosition(Gravity.CENTER)
                            .setOutCancel(false)
                            .show(getFragmentManager());
                }
            }
        }
        ((ComicReadPresenter) mPresenter).queryFissionUserActivityTask();
    }

    @Override
    public void queryFissionUserActivityTask(FissionUserActivityTaskBean fissionUserActivityTaskBean) {
        // With two or more subtasks, only the first one that is complete (process 1) and unclaimed
        // (receive 0) is claimed: type "1" passes 7 and any other type passes 3. With exactly one,
        // type "0" passes 3 and any other passes 7.
        if (fissionUserActivityTaskBean.getData() != null && fissionUserActivityTaskBean.getData().getUserActivityInfoSubTOList() != null && fissionUserActivityTaskBean.getData().getUserActivityInfoSubTOList().size() > 0) {
            List<FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean> userActivityInfoSubTOList = fissionUserActivityTaskBean.getData().getUserActivityInfoSubTOList();
            if (userActivityInfoSubTOList.size() >= 2) {
                for (FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean itemBean : userActivityInfoSubTOList) {
                    if (itemBean.getProcessStatus() == 1 && itemBean.getRecvieStatus() == 0) {
                        if (TextUtils.equals(itemBean.getSubActivityType(), "1")) {
                            ((ComicReadPresenter) mPresenter).fissionUserActivityReward(itemBean.getId(), 7);
                            return;
                        } else {
                            ((ComicReadPresenter) mPresenter).fissionUserActivityReward(itemBean.getId(), 3);
                            return;
                        }
                    }
                }
            } else {
                FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean itemBean = userActivityInfoSubTOList.get(0);
                if (itemBean.getProcessStatus() == 1 && itemBean.getRecvieStatus() == 0) {
                    if (TextUtils.equals(itemBean.getSubActivityType(), "0")) {
                        ((ComicReadPresenter) mPresenter).fissionUserActivityReward(itemBean.getId(), 3);
                    } else {
                        ((ComicReadPresenter) mPresenter).fissionUserActivityReward(itemBean.getId(), 7);
                    }
                }
            }
        }
    }

    @Override
    public void fissionUserActivityReward(int taskType) {
        // The value passed here chooses the text shown: 3 shows tv_des, and any other value shows
        // tv_des_7.
        showFissionUserActivityDialog(taskType);
    }

    private void showFissionUserActivityDialog(int taskType) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_fission_user_activity)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView tvDes = (TextView) holder.getView(R.id.tv_des);
                        if (taskType == 3) {
                            holder.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_des).setVisibility(View.GONE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.VISIBLE);
                        }
                        holder.getView(R.id.iv_close).setOnClickListener((view) -> baseNiceDialog.dismiss());
                        // Both buttons dismiss the dialog. The enjoy button first opens the target
                        // page with tab 1 selected.
                        holder.getView(R.id.tv_enjoy_now).setOnClickListener(((view) -> {
                            Bundle args = new Bundle();
                            args.putInt("tabSelect", 1);
                            FgtActivity.startActivity(getContext(), 85, args);
                            baseNiceDialog.dismiss();
                        }));
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    @Override
    public void getDataErr(String errMsg, Object tag) {
        // The tag is expected to be an Integer request tag; a null tag is ignored. Tags 700, 712
        // and 713 fail silently, 906 shows the message and closes the loading dialog, and any
        // unlisted tag shows the message only.
        if (tag == null) return;
        int errorTag = (int) tag;
        if (errorTag == 700) {
            //不提示
        } else if (errorTag == 712) {
            //不提示
        } else if (errorTag == 713) {
            //不提示
        } else if (errorTag == 906) {
            ToastUtil.show(MyApplication.getContext(), errMsg);
            hideNetWorkDialog();
        } else if (errorTag == 907) {
            //看广告解锁失败时最多重试3次
            if (checkVideoAds < 3) {
                checkVideoAds++;
                mView.postDelayed(() -> {
                    ((ComicReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), videoAdsChapterId);
                }, checkVideoAds * 1000);
            } else {
                hideNetWorkDialog();
                ToastUtil.show(MyApplication.getContext(), errMsg);
            }
        } else {
            ToastUtil.show(MyApplication.getContext(), errMsg);
        }
    }

    /***
     *
     * @param postition 阅读点击目录的位置
     */
    private void updateCatalogue(int postition) {
        // Makes the catalogue row at this index current. It sets the id and number, highlights the
        // row, scrolls the drawer to it, and updates the progress text, comment count,
        // batch-unlock offer and reading statistics. The index must be a valid chapterList index.
        mPosition = postition;
        mChapterId = chapterList.get(mPosition).getId();
        mChapterNum = chapterList.get(mPosition).getChapterNumber();
        for (ChapterItemDataBean chapterItemDataBean : chapterList) {
            chapterItemDataBean.setCurrentReadId(mChapterId);
        }
        mCatalogueAdapter.notifyDataSetChanged();
        if (mRecyclerView != null) {
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(mPosition, 0);
        }

        if (bookItemBean != null) {

            // Example: index 4 in a 20-row catalogue shows (4 + 1) / 20 * 100 = 25%. The extra
            // first-look row, when present, counts toward the total.
            tv_book_read_progress.setText((int) ((mPosition + 1) * 1.0 / chapterList.size() * 100.0) + "%");
            //获取章节评论数
            if (mPresenter != null && spUtils != null) {
                ((ComicReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            }
            ((ComicReadPresenter) mPresenter).unlockMoreCalculation(bookItemBean.getId(), mChapterId);
            // The reading statistic is not sent for index 0.
            if (mPosition > 0 && mPosition < chapterList.size()) {
                String pageName = null;
                if (ConfigConstants.pageStackList.peek() != null) {
                    pageName = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                }
                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setFunc("阅读统计");
                statisticsBean.setFromPage(pageName);
                statisticsBean.setChapterNum(chapterList.get(mPosition).getChapterNumber());
                statisticsBean.setChapterId(chapterList.get(mPosition).getId());
                statisticsBean.setNovelId(bookItemBean.getId());
                statisticsBean.setNovel(bookItemBean.getName());
                StatisticsUtil.putCollectData(statisticsBean);
            }
        }
    }

    /**
     * 分享
     *
     * @param shareDialog
     */
    public void onShareClick(Dialog shareDialog) {
        // Each platform acts only once a share URL is known. Facebook creates a fresh
        // CallbackManager before showing its dialog, so onActivityResult can route the result to
        // the success toast.
        shareDialog.findViewById(R.id.iv_share_facebook).setOnClickListener(view -> {//facebook
            if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog1 = new ShareDialog(getActivity());
                shareDialog1.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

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

                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(sharePath))
                            .build();
                    shareDialog1.show(content);
                }

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "facebook分享");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");
                FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }

            }
        });
        shareDialog.findViewById(R.id.iv_share_twitter).setOnClickListener(new View.OnClickListener() {//twitter
            @Override
            public void onClick(View v) {
                if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                    if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                        try {
                            // A share URL that cannot be parsed is caught and printed, so the
                            // tweet composer does not open, but the share is still logged.
                            new TweetComposer.Builder(getActivity())
                                    .url(new URL(sharePath))
                                    .show();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "twitter分享");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");
                    FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }

                }
            }
        });

        shareDialog.findViewById(R.id.iv_share_pinterest).setOnClickListener(view -> {//pinterest
            if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                // Pinterest is shared through a plain-text send intent limited to its package.
                // Request code 100 lets onActivityResult record the share statistic on success,
                // and a missing app only shows a toast.
                if (OSUtils.checkInstall("com.pinterest")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, sharePath);
                    intent.setPackage("com.pinterest");
                    startActivityForResult(Intent.createChooser(intent, ""), 100);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "pinterest分享");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");
                    FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
                } else {
                    ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook results are forwarded first. Only request code 100, which is the Pinterest
        // share, with RESULT_OK counts as a successful share.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Logger.i("分享成功" + data);
            shareStatistics();
        } else {
            Logger.i("分享失败" + data);
        }
    }

    /**
     * 分享统计
     */
    public void shareStatistics() {
        // Records a share from the reading page for this book. It is called after a successful
        // Pinterest share.
        StatisticsBean statisticsBean = new StatisticsBean();//埋点数据
        statisticsBean.setFunc("分享");
        statisticsBean.setFromPage("阅读页");
        statisticsBean.setNovelId(bookItemBean.getId());
        statisticsBean.setNovel(bookItemBean.getName());
        StatisticsUtil.putCollectData(statisticsBean);
    }

    public void goBack() {
        // Builds a progress update only when mPosition is a valid catalogue index. Example: index
        // 4 of 20 rows gives 4 / 20 = 0.2. The event is posted even when the update stays null.
        UpdateReadProgressRe re = null;
        if (bookItemBean != null && bookItemBean != null && mPosition >= 0 && mPosition < chapterList.size()) {
            float pageReadingProgress = (mPosition) * 1.0f / chapterList.size();
            String chapterIdStr = chapterList.get(mPosition).getId() + "";
            int currentChapterNumber = chapterList.get(mPosition).getChapterNumber();
            re = new UpdateReadProgressRe();
            re.setChapterId(Integer.parseInt(chapterIdStr));
            re.setCurrentChapterNumber(currentChapterNumber);
            re.setPageReadingProgress(pageReadingProgress);
            re.setNovelId(bookItemBean.getId());
            re.setChapterPos(mPosition);
        }
        BookBackRx bookBackRx = new BookBackRx(isSubscribed, bookItemBean, re);
        RxBusTransport.getInstance().post(bookBackRx);
    }

    //解锁下一章
    private void unLockNextChapter(int position) {
        // position is an index into the comic list. The next row is unlocked only if it is paid,
        // still locked and affordable with the cached balance.
        if ((position + 1) < comicChapterItems.size()) {
            ChapterContentDataBean chapterContentDataBean = comicChapterItems.get(position + 1);
            if (chapterContentDataBean.getIsPayment() == 1 && !chapterContentDataBean.isUnlockStatus() && chapterContentDataBean.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {
                ((ComicReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), chapterContentDataBean.getChapterId(), 1, spUtils.getString("cache:token"));//自动解锁就按全款解锁的算
            }
        }
    }

    /**
     * Sends the unlock request for the chapter with the stored token. The second argument goes
     * unchanged to the presenter; callers pass 1 for balance unlocks and 2 for the pass card.
     */
    private void unLockCurChapter(int id, int i) {
        ((ComicReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), id, i, spUtils.getString("cache:token"));
    }

    private void showDownloadTip(boolean isCheckIn) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        // When true, the tip says today's download chances are used up and the
                        // button only closes the dialog. When false, it offers a check-in, and the
                        // button opens the check-in page and then closes.
                        if (isCheckIn) {
                            tv_confirm.setText("Back to Reading");
                            tv_intro.setText("Sorry, you have no chance left to download new books today,please check-in tomorrow to earn more.");
                        } else {
                            tv_confirm.setText("Check-in Now");
                            tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                        }
                        tv_confirm.setOnClickListener(v -> {
                            if (isCheckIn) {
                                dialog.dismiss();
                            } else {
                                FgtActivity.startActivity(getActivity(), 39);
                                dialog.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getActivity()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * 展示解锁方式
     *
     * @param chapter
     * @param unlockMethods
     */
    private void showUnlockMethod(final ChapterContentDataBean chapter, List<UnlockMethodAdapter.UnlockMethod> unlockMethods) {
        if (chapter != null) {
            // Stored so that a failed ad unlock can be retried for this chapter from getDataErr.
            videoAdsChapterId = chapter.getChapterId();
            NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dailog_unlock_voucher)
                    .setConvertListener(new ViewConvertListener() {//布局中的控件赋值
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            RecyclerView rv_unlock_method = holder.getView(R.id.rv_unlock_method);
                            holder.setOnClickListener(R.id.iv_dialog_close, view -> {
                                dialog.dismiss();
                            });
                            rv_unlock_method.setLayoutManager(new LinearLayoutManager(getContext()));
                            UnlockMethodAdapter unlockMethodAdapter = new UnlockMethodAdapter(unlockMethods);
                            rv_unlock_method.setAdapter(unlockMethodAdapter);
                            // Keeps exactly one method selected by matching method types. The
                            // confirm button is enabled on the first selection and stays enabled
                            // afterwards.
                            unlockMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
                                UnlockMethodAdapter.UnlockMethod unlockMethod = (UnlockMethodAdapter.UnlockMethod) unlockMethodAdapter.getItem(position);
                                for (UnlockMethodAdapter.UnlockMethod method : unlockMethods) {
                                    if (method.getMethodType() == unlockMethod.getMethodType()) {
                                        method.setSelect(true);
                                        tv_confirm.setBackgroundResource(R.drawable.bg_pink_radius20);
                                        tv_confirm.setEnabled(true);
                                    } else {
                                        method.setSelect(false);
                                    }
                                }
                                unlockMethodAdapter.notifyDataSetChanged();
                            });
                            tv_confirm.setOnClickListener(view -> {
                                // Acts on the selected method. Top Up opens payment and leaves the
                                // dialog open; SP Balance and Pass Card send unlock requests and
                                // close it.
                                for (UnlockMethodAdapter.UnlockMethod method : (List<UnlockMethodAdapter.UnlockMethod>) unlockMethodAdapter.getData()) {
                                    if (method.isSelect()) {
                                        if (method.getMethodType() == 1) {
                                            JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                                        } else if (method.getMethodType() == 2) {
                                            unLockCurChapter(chapter.getChapterId(), 1);
                                            dialog.dismissAllowingStateLoss();
                                        } else if (method.getMethodType() == 3) {
                                            unLockCurChapter(chapter.getChapterId(), 2);
                                            dialog.dismissAllowingStateLoss();
                                        } else if (method.getMethodType() == 4) {
                                            boolean isClickCallBack = false;
                                            // Resets the retry count so this ad unlock gets its
                                            // own three retries.
                                            checkVideoAds = 0;
                                            // The ad service is absent: the unlock that follows
                                            // the ad's reward is asked for at once.
                                            ((ComicReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), chapter.getChapterId());
                                            dialog.dismissAllowingStateLoss();
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .setWidth(UIUtil.getScreenWidth(getContext()))
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.anim_bottom_menu)
                    .setPosition(Gravity.BOTTOM)
                    .show(getFragmentManager());
        }
    }
}
