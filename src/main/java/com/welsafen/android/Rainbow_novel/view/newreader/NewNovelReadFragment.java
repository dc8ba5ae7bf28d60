/*
 * Runs the reading screen for one book. It joins a ContentView page renderer, a chapter catalogue
 * in a side drawer, and the menu, setting and more panels, and it serves as the INovelReadView for
 * a NovelReadPresenter. initData takes the book and starting chapter from the fragment arguments.
 * It then subscribes to RxBus events that refetch the whole catalogue, and asks the presenter for
 * the catalogue, the auto-unlock state and comment counts. Presenter callbacks fill the catalogue
 * adapter and ContentView, and ContentView calls back through OnContentViewListener for page
 * loads, page changes and unlock actions. The adapter's chapter list is the shared index that page
 * changes, unlock checks and gotoRead all read by position.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.DialogDataBean;
import com.welsafen.android.Rainbow_novel.bean.FirstLookChapterBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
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
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LockingRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReCreateRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ShareRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UnLockDownLoadChapterSuc;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserStage;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.NovelReadPresenter;
import com.welsafen.android.Rainbow_novel.reader.utils.BookSaveUtils;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.MainHandler;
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
import com.welsafen.android.Rainbow_novel.view.bisdialog.RandomViewUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;
import com.welsafen.android.Rainbow_novel.view.interfaces.IOnBackPressed;
import com.welsafen.android.Rainbow_novel.view.iview.INovelReadView;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadDataParam;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;
import com.welsafen.android.Rainbow_novel.widget.reader.MenuView;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingMoreView;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingRootView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment that is both the presenter's view and a back-press handler. Every presenter call
 * casts the presenter to NovelReadPresenter, so createNovelReadPresenter must return that type or
 * a subclass.
 */
public class NewNovelReadFragment extends BaseFragment implements IOnBackPressed, INovelReadView {

    BookItemBean bookItemBean;
    CatalogueAdapter mCatalogueAdapter;
    /**
     * The chapterNumber of the chapter shown in the last onPageChange. It feeds statistics records
     * and the comment screen bundle.
     */
    int chapterNum;
    /**
     * The chapter being read. It is seeded from the "chapterId" argument, from saved reader
     * progress or from the cached library feed, and is then replaced on each page change; 0 means
     * no chapter is known yet.
     */
    int mChapterId;
    /**
     * The position in the adapter list of the chapter reported by the last onPageChange. This
     * index follows the adapter's current order, which may be reversed.
     */
    int mchapterIndex;
    /**
     * The "login_info" preferences, assigned at the top of initData. Every login check, token read
     * and cached score read in this class goes through it, so those paths need initData to have
     * run first.
     */
    SPUtils spUtils;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    @BindView(R.id.reader_content)
    ContentView reader_content;
    @BindView(R.id.setting_view)
    NovelSettingRootView mSettingView;
    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.more_view)
    NovelSettingMoreView moreView;
    @BindView(R.id.iv_chapter_sort)
    ImageView iv_chapter_sort;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_book_all_chapter)
    TextView tv_book_all_chapter;
    @BindView(R.id.tv_chapter_comment)
    TextView tv_chapter_comment;
    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;
    @BindView(R.id.iv_book_pic)
    NovelCoverView iv_book_pic;
    @BindView(R.id.tv_book_read_progress)
    TextView tv_book_read_progress;

    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the read-task reward dialog while it is on screen and is reset to null when it closes.
     * The DisplayTurkeyRx handler checks it so that no random view is added over the dialog.
     */
    private BaseNiceDialog dialog_read_three;
    /**
     * How many times an ad unlock has been retried after error code 907 in getDataErr.
     * unLockChapterByAd resets it to 0 for each new ad unlock.
     */
    private int checkVideoAds = 0;

    /**
     * The chapter id of the latest ad unlock request, kept so the 907 retries in getDataErr ask
     * again for the same chapter.
     */
    int videoAdsChapterId = 0;
    private float goodsType = 1;
    private String discountCardId = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_novel_reader;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createNovelReadPresenter();
    }

    /**
     * Never returns null: before initCatalogue creates the adapter, it hands back a new empty
     * list.
     */
    public List<ChapterItemDataBean> getCatalogueChapterList() {
        CatalogueAdapter mCatalogueAdapter = this.mCatalogueAdapter;
        return mCatalogueAdapter != null ? mCatalogueAdapter.getDataList() : new ArrayList<>();
    }

    public int getChapterId() {
        return mChapterId;
    }

    /**
     * Runs the reader display setup, the drawer and the catalogue adapter before it attaches the
     * ContentView, setting and more-panel listeners, because those listeners read
     * mCatalogueAdapter.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageView(getActivity(), null);
        initReader();
        initRecyclerViewAndDrawerLayout();
        initCatalogue();
        // Bridges ContentView to the rest of the screen. Content loads go to the presenter, page
        // changes update catalogue state and trigger auto-unlock, and the lock-page buttons open
        // the unlock, VIP or batch flows.
        reader_content.setOnContentViewListener(new ContentView.OnContentViewListener() {
            @Override
            public void onLoadingData(LoadDataParam loadDataParam) {
                // The presenter fetches the chapter text; the result comes back through
                // showNewReadContent or showNewReadContentError, which hand it to ContentView.
                if (presenter != null) {
                    ((NovelReadPresenter) presenter).getNewReadContent(loadDataParam);
                }
            }

            @Override
            public void onMenu() {
                mMenuView.show();
            }

            @Override
            public void onPageChange(int chapterIndex, int index) {
                // Called for each page turn with the adapter-list index of the chapter and the
                // page index within it.
                if (mCatalogueAdapter == null || reader_content == null) return;

                List<ChapterItemDataBean> list = mCatalogueAdapter.getDataList();
                // Rejects indexes outside the list, including every index while the catalogue is
                // still empty. With 10 chapters only 0 through 9 get past this check.
                if (chapterIndex < 0 || chapterIndex > list.size() - 1) return;
                mchapterIndex = chapterIndex;
                ChapterItemDataBean item = list.get(chapterIndex);
                mChapterId = item.getId();
                chapterNum = item.getChapterNumber();
                mCatalogueAdapter.checkChapterId(mChapterId);

                // ContentView keeps per-chapter comment counts. If it has none for this chapter,
                // the label keeps its previous text.
                ChapterCommentNumBean numBean = reader_content.getChapterCommentNumBean(mChapterId);
                if (numBean != null && numBean.getData() != null) {
                    tv_chapter_comment.setText("" + numBean.getData().getCommentNumber());
                }
                /**
                 * 检查是否需要自动解锁
                 */
                if (moreView.isAutoUnLockChapter()) {
                    ChapterItemDataBean netChapterItem = list.get(chapterIndex);
                    ChapterItemDataBean netNextItem = null;
                    // On the last chapter, get(chapterIndex + 1) throws, so netNextItem stays null
                    // and no next-chapter unlock is scheduled.
                    try {
                        netNextItem = list.get(chapterIndex + 1);
                    } catch (IndexOutOfBoundsException e) {
                    }

                    // Auto-unlocks the current chapter only when it is paid, still locked, priced
                    // at or below the cached user score, and its first-look status is not 1.
                    // Example: a price of 30 with a score of 50 sends an unlock with isAuto 1,
                    // while a score of 20 sends nothing.
                    if (netChapterItem.getIsPayment() == 1 && !netChapterItem.isUnlockStatus()
                            && netChapterItem.getPaymentAmount() <= spUtils.getInt("cache:user_score")
                            && netChapterItem.getFirstLookStatus() != 1) {

                        unLockCurChapter(netChapterItem.getId(), netChapterItem.getPaymentAmount(), 1);
                    }

                    // Defers the next chapter's unlock by 300 ms. unLockNextChapter checks
                    // payment, lock state and score again, and this line adds only the first-look
                    // check.
                    if (netNextItem != null && netNextItem.getFirstLookStatus() != 1) {
                        MainHandler.getInstance().postDelayed(() -> {
                            unLockNextChapter(chapterIndex);
                        }, 300);
                    }
                }

                // Reloads the chapter when ContentView's two lock checks disagree for this index:
                // the directory check reports unlocked while the current-page check reports
                // locked.
                if (!reader_content.getDirLockStatus(chapterIndex) && reader_content.getCurrentLockStatus(chapterIndex)) {
                    reader_content.reLoad();
                }


                // One second later, if the chapter is still locked, posts LockingRx while the
                // "isLocking" preference (default 0) is below 2. The preference is only read here
                // and never incremented.
                MainHandler.getInstance().postDelayed(() -> {
                    if (reader_content != null) {
                        reader_content.post(new Runnable() {
                            @Override
                            public void run() {
                                if (reader_content.getCurrentLockStatus(chapterIndex)) {
                                    if (SPUtils.getInstance(getActivity().getApplication()).getInt("isLocking", 0) < 2) {
                                        RxBusTransport.getInstance().post(new LockingRx());
                                    }
                                }
                            }
                        });
                    }
                }, 1000);

                // Only on the first page of a chapter, and only for free or already unlocked
                // chapters, reports the chapter as read and refreshes its comment count.
                if (reader_content.isChapterFirst()) {
                    if (chapterIndex < list.size()) {
                        if (item.getIsPayment() == 0 || item.isUnlockStatus()) {
                            // This early return also skips the random-view refresh and the
                            // statistics record further down.
                            if (spUtils == null || presenter == null) {
                                return;
                            }
                            ((NovelReadPresenter) presenter).readChapters(bookItemBean.getId(), item.getId(), spUtils.getString("cache:token"));
                            // Comment counts are requested only when a login token is cached.
                            if (!TextUtils.isEmpty(spUtils.getString("cache:token"))) {
                                ((NovelReadPresenter) presenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                            }
                        }
                    }
                }

                MainHandler.getInstance().postDelayed(() -> RandomViewUtil.refreshTurkeyRecord(), 500);


                // The source page is the pageConfig entry for the top of the page stack; fromPage
                // stays null when peek returns null.
                String fromPage = null;
                if (ConfigConstants.pageStackList.peek() != null) {
                    fromPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                }
                // Records one reading-statistics entry for each page change that reaches this
                // point.
                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setFunc("阅读统计");
                statisticsBean.setFromPage(fromPage);
                statisticsBean.setChapterNum(chapterNum);
                statisticsBean.setChapterId(mChapterId);
                statisticsBean.setNovelId(bookItemBean.getId());
                statisticsBean.setNovel(bookItemBean.getName());
                StatisticsUtil.putCollectData(statisticsBean);
            }

            @Override
            public void onProgressChange(float progress) {
                // progress is a fraction of the book. For example, 0.456 is scaled to 45.6 and
                // formatted by StringUtils.getHaftUp before "%" is appended.
                if (tv_book_read_progress == null) return;
                tv_book_read_progress.setText(StringUtils.getHaftUp(progress * 100) + "%");
            }

            @Override
            public void onNoNext() {
                // Called when the reader has no next chapter; opens the recommendation screen for
                // this book.
                if (bookItemBean == null) return;
                NovelRmdActivity.startActivity(getActivity(), bookItemBean);
            }

            @Override
            public void toBatchUnlock(PageViewData pageViewDataContentData, int novelId, int chapterId, int chapterOffset) {
                // A user counts as logged in when the login flag is set or a user id is cached;
                // everyone else is sent to LoginActivity. The same test is repeated at each paid
                // action in this class.
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    NiceDialog.init()
                            .setLayoutId(R.layout.inflate_dialog_confirm_batch_unlock)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    holder.setText(R.id.tv_msg, "Unlock next " + chapterOffset + " chapters");
                                    // setOutCancel(false) means only the cancel and confirm
                                    // buttons close this dialog.
                                    holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissAllowingStateLoss());
                                    holder.setOnClickListener(R.id.tv_confirm, v -> {
                                        dialog.dismissAllowingStateLoss();
                                        ((NovelReadPresenter) presenter).unlockMoreDo(novelId, chapterId, chapterOffset);
                                    });
                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(getActivity()))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_center_menu)
                            .setPosition(Gravity.CENTER)
                            .setOutCancel(false)
                            .show(getFragmentManager());
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void toBuyVip(PageViewData pageViewDataContentData) {
                Bundle bundle = new Bundle();
                bundle.putInt("tabSelect", 2);
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    FgtActivity.startActivity(NewNovelReadFragment.this.getContext(), 52, bundle);
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void toUnlockChapter(PageViewData pageViewDataContentData) {
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    int chapterId = pageViewDataContentData.getChapterData().getChapterId();
                    int score = pageViewDataContentData.getChapterData().getPaymentAmount();

                    SingleUnlockHelper.getInstance()
                            .toUnlockSingleChapter(getActivity(), chapterId, score, new SingleUnlockHelper.UnlockSingleChapterCallback() {
                                @Override
                                public void unLockCurrentChapter(int chapterId, int score, int isAuto) {
                                    unLockCurrent(chapterId, score, isAuto);
                                }

                                @Override
                                public void unLockChapterByAd(int adsChapterId) {
                                    // Saves the chapter id and resets the retry counter before the
                                    // request, so the 907 retries in getDataErr target this
                                    // chapter with a full set of three attempts.
                                    videoAdsChapterId = adsChapterId;
                                    checkVideoAds = 0;
                                    ((NovelReadPresenter) presenter).unLockChapterByAd(bookItemBean.getId(), adsChapterId);
                                }
                            });
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void toAutoLockChapter(PageViewData pageViewDataContentData) {
                ((NovelReadPresenter) presenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            }

            @Override
            public boolean getAutoLockChapter() {
                return moreView != null && moreView.isAutoUnLockChapter();
            }

            @Override
            public void retryLoading() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    initData();
                }
            }

            @Override
            public void showLoading() {
                showNetDialog();
            }

            @Override
            public void hideLoading() {
                hideNetDialog();
            }

            @Override
            public void unlockAdvance(PageViewData pageViewData) {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
            }

            @Override
            public void exploreMore(PageViewData pageViewData) {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }

                List<ChapterItemDataBean> list = mCatalogueAdapter.getData();
                if (pageViewData.getChapterItemData().getChapterNumber() < list.size() - 2) {
                    ChapterItemDataBean item = list.get(pageViewData.getChapterItemData().getChapterNumber() + 1);
                    reader_content.changeChapter(item.getId());
                } else {
                    NovelRmdActivity.startActivity(getActivity(), bookItemBean);
                }

            }
        });

        // Every setting callback does nothing until the catalogue has loaded, since ContentView
        // has no chapters to re-lay out before then.
        mSettingView.setSettingRootOper(new NovelSettingRootView.SettingRootOper() {

            @Override
            public void onFontChange() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                reader_content.changeFontStyle();
            }

            @Override
            public void onReadModeChange() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                reader_content.changeReadMode();
            }

            // Called before a read-mode switch so the current position is saved before the pages
            // are rebuilt.
            @Override
            public void onPreReadModeChange() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                reader_content.saveReaderProgress();
            }
        });
        moreView.setAutoUnLockChapterListener(new NovelSettingMoreView.AutoUnLockChapter() {
            @Override
            public void onAutoLock() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    ((NovelReadPresenter) presenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void onShare() {
                RxBusTransport.getInstance().post(new ShareRx());
            }

            @Override
            public void onAbout() {
	            ArrayList<BookItemBean> bookItemBeanList = new ArrayList<>();
	            bookItemBeanList.add(bookItemBean);
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("books", bookItemBeanList);
                startActivity(intent);
                moreView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreView.dismiss();
                    }
                }, 500);

            }
        });
    }

    /**
     * Applies saved reader display settings to the host activity: night or light theme and status
     * bar, keep-screen-on, and brightness.
     */
    private void initReader() {
        if (ReaderSettingUtils.getInstance(this.getActivity()).getReadNightMode()) {
            StatusBarUtil.setDarkMode(this.getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            StatusBarUtil.setLightMode(this.getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // 设置屏幕常亮
        if (ReaderSettingUtils.getInstance(this.getActivity()).getKeepScreenOn()) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The global night flag from the "global_info" preferences takes precedence; the saved
        // brightness level is applied only when that flag is off.
        if (SPUtils.getInstance(getActivity(), "global_info").getBoolean("cache:global_is_night")) {
            ScreenUtils.setIsNight(true, getActivity());
        } else {
            int light = ReaderSettingUtils.getInstance(getActivity()).getLightProgress();
            ScreenUtils.changeAppBrightness(getActivity(), light);
        }
    }

    @Override
    protected void initData() {
        // Must run first: the subscriptions and presenter calls below all read spUtils.
        this.spUtils = SPUtils.getInstance(getActivity(), "login_info");
        this.bookItemBean = new BookItemBean();
        if (getArguments() != null) {
            // Replaces the empty placeholder with the "bookItem" argument. If that argument is
            // absent the result is null, and every book-dependent step below is skipped.
            bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
            mChapterId = getArguments().getInt("chapterId", 0);
            boolean isSubscribe = getArguments().getBoolean("isSubscribed", false);
            // The subscribe button is hidden when the caller says the book is already subscribed.
            iv_subscribe.setVisibility(isSubscribe ? View.GONE : View.VISIBLE);
        }
        if (bookItemBean != null) {
            iv_book_pic.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
            tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");
        }

        if (bookItemBean != null) {
            // Recreates the reader by finishing this activity and starting ReadActivity again with
            // the same book and a reCreate flag, using a fade transition.
            RxBusTransport.getInstance().subscribe(this, ReCreateRx.class, rx -> {
                getActivity().finish();
                Bundle bundle = new Bundle();
                bundle.putBoolean("reCreate", true);
                bundle.putSerializable("bookItem", bookItemBean);
                ReadActivity.startActivity(getActivity(), bundle);
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }, e -> {
            });

            // After login, refetches the whole catalogue (page 1, page size Integer.MAX_VALUE)
            // with isFirstEnter true, reloads the auto-unlock state, and reports the current
            // position as read.
            RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx -> {
                ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true);
                ((NovelReadPresenter) presenter).getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                UpdateReadProgressRe re = reader_content.getUpdateReadProgressRe();
                ((NovelReadPresenter) presenter).readChapters(re.getNovelId(), re.getChapterId(), spUtils.getString("cache:token"));
            }, e -> {
            });

            RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, rx -> {
                // Only order types 3 and 2 refetch the catalogue, and type 2 also reports the
                // current chapter as read; any other order type is ignored.
                if (rx.getOrderType() == 3) {
                    ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true);
                } else if (rx.getOrderType() == 2) {
                    ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true);
                    UpdateReadProgressRe re = reader_content.getUpdateReadProgressRe();
                    ((NovelReadPresenter) presenter).readChapters(re.getNovelId(), re.getChapterId(), spUtils.getString("cache:token"));
                }
            }, e -> {
            });
            //评论列表请求一次接口，更新每个章节对应的评论数
            RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, rx -> ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true), e -> {
            });
            // Once the book is added to the library, the subscribe button is hidden.
            RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, rx -> iv_subscribe.setVisibility(View.GONE),e -> {
            });
            RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, rx -> {
                // Only score refresh type 4 refetches the catalogue. unLockChapterSuccess posts
                // type 3, so a single unlock does not loop back into a refetch here.
                if (rx.getType() == 4) {
                    ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true);
                }
            }, e -> {
            });
            /**
             * 章节信息刷新一次
             */
            RxBusTransport.getInstance().subscribe(this, UnLockDownLoadChapterSuc.class, suc -> ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true), e -> {
            });
            // Adds the random reward view unless the read-task dialog is showing.
            RxBusTransport.getInstance().subscribe(this, DisplayTurkeyRx.class, rx -> {
                if (dialog_read_three != null) {
                    return;
                }
                RandomViewUtil.addRandomView(getActivity(), false, rx.getTurkeyRecordBean());
            }, e -> {
            });
        }

        if (bookItemBean != null) {
	        ((NovelReadPresenter) presenter).getContinuedInfoByNovelId(bookItemBean.getId());
	        ((NovelReadPresenter) presenter).getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
	        ((NovelReadPresenter) presenter).addNovelCount(bookItemBean.getId());
            ((NovelReadPresenter) presenter).getRecommendBook(bookItemBean.getId());
            //进入书籍后请求评论
            boolean isFirstEnter = false;
            // Chooses the starting chapter in this order: the argument id (isFirstEnter false),
            // then saved reader progress (isFirstEnter true), then the current chapter recorded in
            // the cached library feed (isFirstEnter false). If none is found, mChapterId stays 0.
            if (mChapterId != 0) {
                isFirstEnter = false;
                ((NovelReadPresenter) presenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            } else {
                mChapterId = reader_content.getReaderProgressChapterId(bookItemBean.getId());
                if (mChapterId != 0) {
                    isFirstEnter = true;
                    ((NovelReadPresenter) presenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                } else {
                    BookListBean libraryBook = (BookListBean) new ImpDBHelper().getCacheData("library_feed_card.obj", BookListBean.class);
                    if (libraryBook != null && libraryBook.getData() != null && !libraryBook.getData().isEmpty()) {
                        for (BookItemBean item : libraryBook.getData()) {
                            if (item.getId() == bookItemBean.getId()) {
                                isFirstEnter = false;
                                mChapterId = item.getCurrentChapterId();
                                break;
                            }
                        }
                    }
                }
            }

            // ContentView gets the book before the catalogue request, so it already knows the book
            // when gotoRead calls setChapterList.
            reader_content.setBookItemBean(bookItemBean);

            //请求章节目录信息
            ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), isFirstEnter);
            // Marks the user as having started reading and logs a first-read event keyed by the
            // book id.
            UserEventAnalytics.analyticsUserProperties(AnalyticsConstants.USER_STAGE, UserStage.START_READING.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_READ, bookItemBean.getId() + "", null));
        }
        reader_content.getWidth();
    }

    @Override
    public void onResume() {
        super.onResume();
        RandomViewUtil.refreshTurkeyRecord();
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "小说阅读页面", "NovelReadingPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the reading position every time the fragment pauses, so leaving the screen keeps
        // the current page.
        reader_content.saveReaderProgress();
    }

    /**
     * Kept protected and separate from createPresenter so a subclass can supply a different
     * NovelReadPresenter.
     */
    protected NovelReadPresenter createNovelReadPresenter() {
        return new NovelReadPresenter();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(MyApplication.getContext(), message);
    }

    @Override
    public void showNetDialog() {
        // Skips the call if a progress dialog is already showing, so repeated load requests share
        // one dialog.
        if (DialogMaker.isShowing()) {
            return;
        }
        try {
            DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
            DialogMaker.getView(R.id.fl_dialog_root).setBackgroundResource(R.drawable.reader_loading);
        } catch (Exception e) {
            // If setting the reader background fails, the progress dialog is shown again without
            // it.
            DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
        }
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    private void initRecyclerViewAndDrawerLayout() {
        // Keeps the drawer from opening by swipe. It is unlocked while open so it can be swiped
        // shut, and locked again once closed, so only the catalogue button opens it.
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

    /**
     * Creates the adapter around an empty list that gotoRead later fills in place.
     */
    private void initCatalogue() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        List<ChapterItemDataBean> list = new ArrayList<>();
        mCatalogueAdapter = new CatalogueAdapter(list, getActivity());
        mCatalogueAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mCatalogueAdapter);
        mCatalogueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChapterItemDataBean itemData = mCatalogueAdapter.getData().get(position);
                // Item type 0 is a chapter row and jumps the reader to that chapter; type 1 is the
                // first-look image row that gotoRead appends, which opens the subscription product
                // dialog.
                switch (itemData.getItemType()) {
                    case 0:
                        mDrawerLayout.closeDrawer(mNavigationView);
                        reader_content.changeChapter(itemData.getId());
                        break;
                    case 1:
                        // 带副产品的弹窗
                        SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusTransport.getInstance().unSubscribe(this);
        MainHandler.getInstance().removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_back, R.id.reader_catalogue, R.id.tv_more, R.id.setting, R.id.iv_subscribe, R.id.iv_download,
            R.id.iv_chapter_sort, R.id.tv_chapter_comment, R.id.cl_catalogue_header})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                mMenuView.dismiss();
                break;
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show();
                break;
            case R.id.tv_chapter_comment:
	            if (bookItemBean != null) {
		            Bundle bundle = new Bundle();
		            bundle.putInt("bookId", bookItemBean.getId());
		            bundle.putInt("chapterId", mChapterId);
		            bundle.putInt("chapterNum", chapterNum);
		            FgtActivity.startActivity(getActivity(), 7, bundle);
	            }

                break;
            case R.id.iv_download:
                //小说下载
                if (ClickUtils.isNoFastClick()) {
                    // Stores 3 under "isInfoSplashActivity" before the login check, so it is set
                    // even when the user is sent to log in.
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                        ((NovelReadPresenter) presenter).batchDownloadCheck(bookItemBean.getId() + "");
                    } else {
                        startIntent(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_subscribe:
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    if (bookItemBean != null) {
                        // Subscribing is handed off over RxBus, and a "订阅" statistics record is
                        // filled into the inherited statisticsBean.
                        RxBusTransport.getInstance().post(new SubscribeBookRx(bookItemBean.getId()));

                        String fromPage = null;
                        if (ConfigConstants.pageStackList.peek() != null){
                            fromPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                        }

                        statisticsBean.setFunc("订阅");
                        statisticsBean.setFromPage(fromPage);
                        statisticsBean.setNovelId(bookItemBean.getId());
                        statisticsBean.setNovel(bookItemBean.getName());
                        StatisticsUtil.putCollectData(statisticsBean);
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.iv_chapter_sort:
                if (bookItemBean == null) {
                    return;
                }
                // Flips the catalogue order. gotoRead reads isOrderAsc to keep later reloads in
                // the same direction.
                mCatalogueAdapter.reverse();
                break;
            case R.id.tv_more:
                mMenuView.dismiss();
                moreView.show();
                break;
            case R.id.cl_catalogue_header:
                if (bookItemBean != null) {
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    ArrayList<BookItemBean> books = new ArrayList<>();
                    books.add(bookItemBean);
                    intent.putExtra("books", books);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(mNavigationView);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else if (moreView.isShowing()) {
            moreView.dismiss();
        } else {
            goBack();
        }
        return true;
    }

    @Override
    public void showCatalogueNew(FirstLookChapterBean firstLookChapterBean, boolean isFirstEnter) {
        if (firstLookChapterBean == null) {
            return;
        }
        if (firstLookChapterBean.getChapterBean() == null || firstLookChapterBean.getChapterBean().getData() == null) {
            return;
        }
        //缓存章节目录第一页
        new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj" + bookItemBean.getId(), firstLookChapterBean.getChapterBean());
        tv_book_all_chapter.setText(firstLookChapterBean.getChapterBean().getData().getTotal() + " Chapters");
        mCatalogueAdapter.setLookChapterOneBean(firstLookChapterBean.getLookChapterOneBean());
        gotoRead(firstLookChapterBean.getChapterBean(), isFirstEnter);
    }

    /**
     * Refills the adapter's own list object instead of replacing it, so the adapter and
     * getCatalogueChapterList see the new chapters.
     */
    private void gotoRead(ChapterBean bean, boolean isFirstEnter) {
        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        List<ChapterItemDataBean> list = mCatalogueAdapter.getData();
        list.clear();
        list.addAll(bean.getData().getList());
        // Stamps each chapter with the book type and the chapter being read, which the adapter can
        // use when drawing rows.
        for (ChapterItemDataBean b : list) {
            b.setType(bookItemBean.getType());
            b.setCurrentReadId(mChapterId);
        }

        // When the response carries a first-look image, an extra row with item type 1 is appended
        // after the chapters.
        if (bean.getChapterListOtherData() != null &&
                !TextUtils.isEmpty(bean.getChapterListOtherData().getChapterListFirstLookImg())) {
            ChapterItemDataBean item = new ChapterItemDataBean();
            item.setItemType(1);
            item.setNovelId(bookItemBean.getId());
            item.setFirstLookImg(bean.getChapterListOtherData().getChapterListFirstLookImg());
            list.add(item);
        }

        // Reverses after the append in descending order. Example: three chapters plus an image
        // give [c1, c2, c3, img] ascending and [img, c3, c2, c1] descending.
        if (!mCatalogueAdapter.isOrderAsc()) {
            Collections.reverse(list);
        }
        mCatalogueAdapter.notifyDataSetChanged();
        // On a first entry, ContentView drops its cached chapters but keeps the saved progress
        // before it takes the new list.
        if (isFirstEnter) {
            reader_content.clearCacheAllChapterWithSaveProgress();
        }
        reader_content.setChapterList(isFirstEnter);
    }

    @Override
    protected void fillStatisticsData() {
        super.fillStatisticsData();
        if (statisticsBean == null || bookItemBean == null) {
            return;
        }
        statisticsBean.setChapterNum(chapterNum);
        statisticsBean.setChapterId(mChapterId);
        statisticsBean.setNovelId(bookItemBean.getId());
        statisticsBean.setNovel(bookItemBean.getName());
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void showChapterCommentNum(ChapterCommentNumBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        tv_chapter_comment.setText("" + bean.getData().getCommentNumber());
        iv_subscribe.setVisibility(bean.getData().getIsSubscribed() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean bean) {
        //查询小说断更信息
        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        // When the response names a continuation title, an underlined link that opens the
        // continuation URL in WebActivity is added as a catalogue header. Each call with a title
        // adds another header.
        if (!TextUtils.isEmpty(bean.getData().getContinuedNovelTitle())) {
            View brokenView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
            LinearLayout ll_chapter_broken = brokenView.findViewById(R.id.ll_chapter_broken);
            TextView tv_chapter_broken = brokenView.findViewById(R.id.tv_chapter_broken);
            tv_chapter_broken.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_chapter_broken.getPaint().setAntiAlias(true);
            tv_chapter_broken.setText(bean.getData().getContinuedNovelTitle());
            ll_chapter_broken.setOnClickListener((v) -> {
                WebActivity.startActivity(getContext(), bean.getData().getContinuedNovelUrl());
            });
            this.mCatalogueAdapter.addHeaderView(brokenView);
        }
    }

    @Override
    public void showNewReadContent(LoadChapterNetDataBean loadChapterNetDataBean) {
        reader_content.loadSuccess(loadChapterNetDataBean);
    }

    @Override
    public void showNewReadContentError(String msg, long chapterId) {
        reader_content.loadError(msg, chapterId);
    }

    @Override
    public void showRecommendBooks(RecommendBookBean recommendBookBean) {
        if (recommendBookBean == null) {
            return;
        }
        if (recommendBookBean.getData() == null) {
            return;
        }
        Logger.i("showRecommendBooks" + recommendBookBean.toString());
    }

    @Override
    public void showChapterAutoStatus(ChapterAutoUnLockStatusBean bean) {
        if (bean == null) return;
        if (bean.getData() == 1) {
            moreView.setAutoUnLockChapter(true);
            reader_content.setAutoLockStatus(true);
        } else {
            moreView.setAutoUnLockChapter(false);
            reader_content.setAutoLockStatus(false);
        }
    }


    @Override
    public void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean bean) {

        if (bean == null) return;
        if (bean.getData() == 1) {
            moreView.setAutoUnLockChapter(true);
            reader_content.setAutoLockStatus(true);

            // Styles the snackbar with a fixed background colour and white 15sp text; the lookup
            // uses the library's snackbar_text id.
            Snackbar snackbar = Snackbar.make(reader_content, "You can cancel the auto-unlock in the toolbar at the end of each chapter.", Snackbar.LENGTH_LONG);
            View view = snackbar.getView();
            if (view != null) {
                view.setBackgroundColor(Color.parseColor("#d6b184"));
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setTextSize(15f);
            }
            snackbar.show();

            // Applies the same unlock conditions as onPageChange to the chapter on screen, with a
            // 300 ms delay.
            ChapterItemDataBean item = mCatalogueAdapter.findChapterItemDataBean(mChapterId);
            if (item != null && item.getIsPayment() == 1 && !item.isUnlockStatus()
                    && item.getPaymentAmount() <= spUtils.getInt("cache:user_score")
                    && item.getFirstLookStatus() != 1) {
                reader_content.postDelayed(() -> {
                    unLockCurChapter(mChapterId, item.getPaymentAmount(), 1);
                }, 300);
            }


            Bundle bundle = new Bundle();
            bundle.putString("Element", "AutoUnlockSwitch");
            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_fl_chapters_autoUnlock_switch", bundle);
        } else {
            moreView.setAutoUnLockChapter(false);
            reader_content.setAutoLockStatus(false);
        }
    }

    @Override
    public void unLockChapterSuc(UnLockChapterSuc unLockChapterSuc) {
        if (unLockChapterSuc == null || unLockChapterSuc.getData() == null) {
            return;
        }
        unLockChapterSuccess(unLockChapterSuc);
    }

    /**
     * Refreshes the score with type 3, then marks the chapter unlocked in both the catalogue and
     * ContentView before any reload, so the reloaded chapter is drawn unlocked.
     */
    private void unLockChapterSuccess(UnLockChapterSuc unLockChapterSuc) {
        hideNetDialog();
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        mCatalogueAdapter.unLockChapter(unLockChapterSuc.getData().getChapterId());
        reader_content.unLockChapterSuccess(unLockChapterSuc.getData().getChapterId());
        // Only the chapter on screen is reloaded; unlocks of other chapters, such as the next one,
        // just update state.
        if (mChapterId == unLockChapterSuc.getData().getChapterId()) {
            reader_content.reLoad();
        }
        // A positive activity score opens the task reward dialog with one item that carries the
        // box text and the score.
        if (unLockChapterSuc.getData().getActivityScore() > 0) {
            DialogDataBean dialogDataBean = new DialogDataBean();
            List<AlertDataItem> list = new ArrayList<>();
            AlertDataItem alertDataItem = new AlertDataItem();
            alertDataItem.setTaskName(unLockChapterSuc.getData().getActivityBoxContent());
            alertDataItem.setScore(unLockChapterSuc.getData().getActivityScore());
            list.add(alertDataItem);
            dialogDataBean.setAlertData(list);
            DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dialogDataBean, 0);
        }
        ((NovelReadPresenter) presenter).readChapters(unLockChapterSuc.getData().getNovelId(), unLockChapterSuc.getData().getChapterId(), spUtils.getString("cache:token"));
    }

    @Override
    public void showUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean, int chapterId) {

    }

    @Override
    public void showUnlockMoreDoBean(BaseBean baseBean) {
        //批量解锁
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        BookSaveUtils.getInstance().deleteBookById(bookItemBean.getId() + "");
        ((NovelReadPresenter) presenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"), true);
    }

    @Override
    public void showUnLockChapterByAdSuc(UnLockChapterSuc unLockChapterSuc) {
        if (unLockChapterSuc == null || unLockChapterSuc.getData() == null) {
            return;
        }
        unLockChapterSuccess(unLockChapterSuc);
    }

    @Override
    public void showReadThreeChapter(ReadThreeChaptersBean bean) {
        //弹出连续三章阅读的窗口提示任务完成或者新手礼包
        if (bean != null && bean.getData() != null) {
            // With no alert items, a new-user reading popup is shown instead, once per box URL,
            // because NewUserCacheBean records each URL it has shown.
            DialogDataBean dialogData = bean.getData();
	        if (dialogData.getAlertData() == null || dialogData.getAlertData().size() <= 0) {
		        if (dialogData != null && dialogData.getNewUserReadingPopUps() != null) {
			        if (NewUserCacheBean.isShow(dialogData.getNewUserReadingPopUps().getBoxUrl())) {
				        return;
			        }
			        NewUserCacheBean.put(dialogData.getNewUserReadingPopUps().getBoxUrl());
			        NiceDialog.init()
				        .setLayoutId(R.layout.dialog_new_user_gift_got_it)
				        .setConvertListener(
					        new ViewConvertListener() {
						        @Override
						        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
							        ImageView iv_image = holder.getView(R.id.iv_image);
									ImageLoadHelper.loadImage(dialogData.getNewUserReadingPopUps().getBoxUrl(), iv_image, R.mipmap.reading_popup);
							        iv_image.setOnClickListener(v -> dialog.dismiss());
						        }
					        })
				        .setWidth(UIUtil.getScreenWidth(NewNovelReadFragment.this.getContext()))
				        .setDimAmount(0.5f)
				        .setAnimStyle(R.style.anim_bottom_menu)
				        .setPosition(Gravity.CENTER)
				        .setOutCancel(false)
				        .show(NewNovelReadFragment.this.getFragmentManager());
		        }
	        } else {
                List<AlertDataItem> alertData = dialogData.getAlertData();
                AlertDataItem alertItem = alertData.get(0);
                // Uses only the first alert item and shows nothing when both its EXP value and SP
                // score are 0 or less.
                if (alertItem.getValue() <= 0 && alertItem.getScore() <= 0) {
                    return;
                }
                if (alertItem != null) {
                    dialog_read_three = NiceDialog
                            .init()
                            .setLayoutId(R.layout.inflate_dialog_read_task)
                            .setConvertListener(
                                    new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                            TextView tv_tips = holder.getView(R.id.tv_content);
                                            ImageView iv_close = holder.getView(R.id.iv_close);
                                            iv_close.setOnClickListener((v) -> {
                                                if (dialog != null) {
                                                    dialog.dismissAllowingStateLoss();
                                                    dialog_read_three = null;
                                                    if (dialogData.getLevel() > 0) {
                                                        DialogLevelActivity.startDialogActivity(NewNovelReadFragment.this.getContext(), dialogData.getLevel());
                                                    }
                                                }
                                            });
                                            // Chooses the message text: score 10 with value 0
                                            // gives "You got 10 SP for …", value 5 with score 0
                                            // gives "You got 5 EXP for …", and both positive lists
                                            // SP and EXP together.
                                            if (alertItem.getScore() <= 0) {
                                                tv_tips.setText("You got " + alertItem.getValue() + " EXP"
                                                        + " for " + alertItem.getTaskName() + ".");
                                            } else if (alertItem.getValue() <= 0) {
                                                tv_tips.setText("You got " + alertItem.getScore() + " SP"
                                                        + " for " + alertItem.getTaskName() + ".");
                                            } else {
                                                tv_tips.setText("You got " + alertItem.getScore() + " SP" + " & "
                                                        + alertItem.getValue() + " EXP" + " for "
                                                        + alertItem.getTaskName() + ".");
                                            }
                                        }
                                    })
                            .setWidth(UIUtil.getScreenWidth(getContext()))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_top_menu)
                            .setPosition(Gravity.TOP)
                            .setOutCancel(false)
                            .show(getFragmentManager());
                    // Auto-closes the dialog after 3 s. The null check lets whichever of the close
                    // button or this timer runs first open the level dialog once.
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
            }
        }
        ((NovelReadPresenter) presenter).queryFissionUserActivityTask();
    }


    @Override
    public void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, String downloadStatus) {
        if (checkDownloadBean == null || checkDownloadBean.getData() == null) {
            return;
        }

        // Opens download page 65 unless both the download count and the download status are 0, in
        // which case the quota tip is shown. Example: count -1 or 3 opens the page, and count 0
        // with status 0 shows the tip.
        if (checkDownloadBean.getData().getDownloadNum() == -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("novelId", bookItemBean.getId());
            bundle.putSerializable("bookItemBean", bookItemBean);
            FgtActivity.startActivity(getActivity(), 65, bundle);
        } else
	        if (checkDownloadBean.getData().getDownloadNum() == 0 && checkDownloadBean.getData().getNovelDownloadStatus() == 0) {
                showDownloadTip(checkDownloadBean.getData().isIsChecked());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("novelId", bookItemBean.getId());
                bundle.putSerializable("bookItemBean", bookItemBean);
                FgtActivity.startActivity(getActivity(), 65, bundle);
            }
    }

    @Override
    public void showBookCatalogueError(String msg, int code, boolean isFirstEnter) {
        // A failed refetch is ignored once chapters are shown. Otherwise the cached catalogue is
        // used, and the error reaches ContentView only when no cache exists.
        if (!mCatalogueAdapter.getData().isEmpty()) {
            return;
        }

        ChapterBean chapterBean = (ChapterBean) new ImpDBHelper().getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
        if (chapterBean != null && chapterBean.getData() != null) {
            FirstLookChapterBean firstLookChapterBean = new FirstLookChapterBean(chapterBean);
            showCatalogueNew(firstLookChapterBean, isFirstEnter);
        } else {
            reader_content.loadError(msg, code);
        }
    }


    @Override
    public void queryFissionUserActivityTask(FissionUserActivityTaskBean fissionUserActivityTaskBean) {
        if (fissionUserActivityTaskBean.getData() == null || fissionUserActivityTaskBean.getData().getUserActivityInfoSubTOList() == null || fissionUserActivityTaskBean.getData().getUserActivityInfoSubTOList().size() <= 0) {
            return;
        }
        List<FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean> userActivityInfoSubTOList = fissionUserActivityTaskBean.getData().getUserActivityInfoSubTOList();
        // With two or more sub-tasks, only the first one completed but not yet claimed (process 1,
        // receive 0) is rewarded: type "1" maps to 7 and anything else to 3.
        if (userActivityInfoSubTOList.size() >= 2) {
            for (FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean subActivityInfo : userActivityInfoSubTOList) {
                if (subActivityInfo.getProcessStatus() == 1 && subActivityInfo.getRecvieStatus() == 0) {
                    if (TextUtils.equals(subActivityInfo.getSubActivityType(), "1")) {
                        ((NovelReadPresenter) presenter).fissionUserActivityReward(subActivityInfo.getId(), 7);
                    } else {
                        ((NovelReadPresenter) presenter).fissionUserActivityReward(subActivityInfo.getId(), 3);
                    }
                    return;
                }
            }
        } else {
            // With a single sub-task the mapping is reversed for unknown types: "0" maps to 3 and
            // anything else to 7. So type "2" gets 3 in a longer list but 7 here.
            FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean subActivityInfo = userActivityInfoSubTOList.get(0);
            if (subActivityInfo.getProcessStatus() == 1 && subActivityInfo.getRecvieStatus() == 0) {
                if (TextUtils.equals(subActivityInfo.getSubActivityType(), "0")) {
                    ((NovelReadPresenter) presenter).fissionUserActivityReward(subActivityInfo.getId(), 3);
                } else {
                    ((NovelReadPresenter) presenter).fissionUserActivityReward(subActivityInfo.getId(), 7);
                }
            }
        }
    }

    @Override
    public void fissionUserActivityReward(int taskType) {
        //弹出领奖提示弹窗
        showFissionUserActivityDialog(taskType);
    }

    /**
     * Type 3 shows the tv_des text and any other type shows tv_des_7; "enjoy now" opens
     * FgtActivity page 85 with tabSelect 1.
     */
    private void showFissionUserActivityDialog(int dialogType) {
        NiceDialog
                .init()
                .setLayoutId(R.layout.inflate_dialog_fission_user_activity)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        if (dialogType == 3) {
                            holder.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_des).setVisibility(View.GONE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.VISIBLE);
                        }
                        holder.getView(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
                        holder.getView(R.id.tv_enjoy_now).setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabSelect", 1);
                            FgtActivity.startActivity(NewNovelReadFragment.this.getContext(), 85, bundle);
                            dialog.dismiss();
                        });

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
    public void getDataErr(String message, Object code) {
        // Codes 700, 712 and 713 reload the chapter. Code 711 posts the cached "recharge" value
        // (default 0) as a discount event, and 906 shows the message. Unlisted codes change
        // nothing.
        if (code != null) {
            switch ((int) code) {
                case 700:
                case 712:
                case 713:
                    reader_content.reLoad();
                    break;
                case 711:
                    hideNetWorkDialog();
                    RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
                    break;
                case 906:
                    ToastUtil.show(MyApplication.getContext(), message);
                    hideNetWorkDialog();
                    break;
                // Retries the ad unlock up to three times, with delays growing by one second each
                // time: 1000, 2000, then 3000 ms. The counter is reset by each new ad unlock. The
                // fourth 907 gives up and shows the message.
                case 907:
                    if (checkVideoAds < 3) {
                        checkVideoAds++;
                        reader_content.postDelayed(() -> {
                            if (presenter != null) {
                                ((NovelReadPresenter) presenter).unLockChapterByAd(bookItemBean.getId(), videoAdsChapterId);
                            }
                        }, checkVideoAds * 1000);
                    } else {
                        hideNetWorkDialog();
                        ToastUtil.show(MyApplication.getContext(), message);
                    }
                    break;
            }
        }
    }

    /**
     * Posts BookBackRx carrying the book, whether it is subscribed (the subscribe icon is hidden),
     * and the reading progress, which is null without a book.
     */
    public void goBack() {
        UpdateReadProgressRe re = null;
        if (bookItemBean != null) {
            re = reader_content.getUpdateReadProgressRe();
        }
        RxBusTransport.getInstance().post(new BookBackRx(iv_subscribe.getVisibility() == View.GONE, bookItemBean, re));
    }

    /**
     * The manual unlock path: the same request as auto-unlock plus an "UnlockBtn" analytics event.
     */
    final void unLockCurrent(int chapterId, int score, int type) {
        unLockCurChapter(chapterId, score, type);
        Bundle bundle = new Bundle();
        bundle.putString("Element", "UnlockBtn");
        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_chapter_unlock", bundle);
    }

    /**
     * Always unlocks with isAuto 1 and does not check first-look status; callers that need that
     * check do it themselves, as onPageChange does.
     */
    final void unLockNextChapter(int chapterIndex) {
        if (mCatalogueAdapter == null || presenter == null) {
            return;
        }
        List<ChapterItemDataBean> list = mCatalogueAdapter.getDataList();
        if (chapterIndex + 1 < list.size()) {
            ChapterItemDataBean item = list.get(chapterIndex + 1);
            if (item.getIsPayment() == 1 && !item.isUnlockStatus()
                    && item.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {
                ((NovelReadPresenter) presenter).goToUnlockChapter(bookItemBean.getId(), item.getId(), 1, spUtils.getString("cache:token"));

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "解锁章节");
                bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
                bundle.putInt(FirebaseAnalytics.Param.VALUE, item.getPaymentAmount());
                FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
            }
        }
    }

    /**
     * Silently does nothing until a presenter and a book exist. It logs the spend with the score
     * passed in, whatever the server later decides.
     */
    final void unLockCurChapter(int chapterId, int score, int isAuto) {
        if (presenter == null || bookItemBean == null) {
            return;
        }
        ((NovelReadPresenter) presenter).goToUnlockChapter(bookItemBean.getId(), chapterId, isAuto, spUtils.getString("cache:token"));
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "解锁章节");
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
        bundle.putInt(FirebaseAnalytics.Param.VALUE, score);
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
    }

    /**
     * isChecked true means today's download chances are used up, so the button just closes the
     * dialog; false means no download right, so the button opens check-in page 39.
     */
    private void showDownloadTip(boolean isChecked) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(
                        new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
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
                                        dialog.dismiss();
                                    } else {
                                        FgtActivity.startActivity(NewNovelReadFragment.this.getActivity(), 39);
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

    @Override
    public void onDestroyView() {
        // Releases ContentView and dismisses any progress dialog before the view hierarchy is torn
        // down.
        if (reader_content != null) {
            reader_content.release();
        }
        if (DialogMaker.isShowing()){
            DialogMaker.dismissProgressDialog();
        }
        super.onDestroyView();
    }

    /**
     * Left empty: the catalogue and chapter text reach this screen through showCatalogueNew and
     * showNewReadContent instead.
     */
    @Override
    public void showCatalogue(ChapterBean bean) {

    }

    @Override
    public void showReadContent(ChapterContentBean bean, boolean isFirstEnter) {

    }

    @Override
    public void showSharePath(ShareInfoBean bean) {

    }
}
