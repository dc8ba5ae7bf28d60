/*
 * Opens a book in pages. initData builds the CollBookBean and ReaderPageLoader, shows any cached
 * catalogue and asks the presenter for the full one; showCatalogue turns either into the loader's
 * chapter list and opens the start chapter. When the loader lacks chapters it calls
 * requestChapters, loadChapters asks for each missing id once, and showReadContent saves each
 * reply and reopens the chapter if the reader is still waiting for it. onPageTurned runs after
 * touches, jumps and catalogue loads and keeps the progress, catalogue mark and comment count in
 * step with mChapterId. Leaving posts BookBackRx with the progress to upload.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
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
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookBackRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReCreateRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ShareRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.Rainbow_novel.presenter.NovelReadPresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.CollBookBean;
import com.welsafen.android.Rainbow_novel.reader.helper.DaoDbHelper;
import com.welsafen.android.Rainbow_novel.reader.page.NetPageLoader;
import com.welsafen.android.Rainbow_novel.reader.page.PageLoader;
import com.welsafen.android.Rainbow_novel.reader.page.PageView;
import com.welsafen.android.Rainbow_novel.reader.page.TxtChapter;
import com.welsafen.android.Rainbow_novel.reader.utils.BookSaveUtils;
import com.welsafen.android.Rainbow_novel.util.GsonUtil;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.DialogLevelActivity;
import com.welsafen.android.Rainbow_novel.view.DialogTaskActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.CatalogueAdapter;
import com.welsafen.android.Rainbow_novel.view.interfaces.IOnBackPressed;
import com.welsafen.android.Rainbow_novel.view.iview.INovelReadView;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.reader.MenuView;
import com.welsafen.android.Rainbow_novel.widget.reader.NewSettingView;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The older page-turn novel reader: the chapter is laid out in pages on a PageView by a
 * NetPageLoader, which reads the chapters saved on disk and asks for those that are not there;
 * they are fetched, saved and shown. Arguments as for the scroll reader: "bookItem", "chapterId"
 * (the chapter to open; otherwise the page reader's own record) and "isSubscribed". The menu holds
 * the catalogue drawer, chapter comments, the setting panel, add to library, share and download.
 */
public class NovelReadFragment extends MySupportFragment<INovelReadView, NovelReadPresenter> implements IOnBackPressed, INovelReadView {

    /**
     * Default preferences key: the page guide was shown once.
     */
    private static final String KEY_READ_GUIDE = "isShowReadGuide";

    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.setting_view)
    NewSettingView mSettingView;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    @BindView(R.id.iv_book_pic)
    NovelCoverView iv_book_pic;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_book_all_chapter)
    TextView tv_book_all_chapter;
    @BindView(R.id.tv_book_read_progress)
    TextView tv_book_read_progress;
    @BindView(R.id.iv_chapter_sort)
    ImageView iv_chapter_sort;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;
    @BindView(R.id.tv_chapter_comment)
    TextView tv_chapter_comment;
    @BindView(R.id.stub_read_guide)
    ViewStub stub_read_guide;

    /**
     * Looked up with findViewById in initView rather than bound.
     */
    private PageView mPageView;
    private View mReadRoot;
    /**
     * Null until initData finds a bookItem argument. goBack reads it only when mChapterId > 0,
     * which only onPageTurned sets, and onPageTurned returns early when this is null.
     */
    private ReaderPageLoader mPageLoader;
    /**
     * Its id is the book id as a string: showCatalogue looks up the page record under it, and
     * chapters are saved under the same id.
     */
    private CollBookBean mCollBook;
    private CatalogueAdapter mCatalogueAdapter;
    /**
     * Shared with CatalogueAdapter; showCatalogue clears and refills it, then notifies the
     * adapter.
     */
    private final List<ChapterItemDataBean> mChapterList = new ArrayList<>();
    /**
     * Chapters being fetched, so a chapter is asked for once at a time.
     */
    private final Set<String> mLoadingChapterIds = new HashSet<>();

    private BookItemBean bookItemBean;
    private SPUtils spUtils;
    /**
     * The chapter to open from the arguments, used once the catalogue has come.
     */
    private int mStartChapterId;
    /**
     * The chapter shown now (0 before the first one is open).
     */
    private int mChapterId;
    /**
     * The chapter number of mChapterId, set together with it in onPageTurned and sent with
     * comments and progress.
     */
    private int mChapterNum;

    @Override
    protected int getLayout() {
        return R.layout.fragment_novel_read;
    }

    @Override
    protected NovelReadPresenter createPresenter() {
        return new NovelReadPresenter();
    }

    @Override
    protected void initView(View view) {
        mPageView = view.findViewById(R.id.pv_read_page);
        // A tap in the middle of the page opens the menu; after any touch the page may show
        // another chapter.
        mPageView.setOnClickListener(v -> mMenuView.show());
        // Returns false so the page view still handles the touch itself; onPageTurned is posted so
        // it runs after this touch has been dispatched.
        mPageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.post(this::onPageTurned);
            }
            return false;
        });
        // Locked closed so a swipe cannot open the catalogue; openDrawer from the menu's catalogue
        // button still opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mReadRoot = view.findViewById(R.id.fl_read_root);
        // Needs mReadRoot, so it runs after the lookup above.
        applyContentBgColor();
        // A new size, spacing or font lays the chapter out again.
        mSettingView.setSettingRootOper(new NovelSettingRootView.SettingRootOper() {
            @Override
            public void onFontChange() {
                // Before the first chapter opens there is nothing to lay out again.
                if (mPageLoader != null && mPageLoader.isChapterOpen()) {
                    mPageLoader.openChapter();
                }
            }

            @Override
            public void onReadModeChange() {
            }

            @Override
            public void onPreReadModeChange() {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mCatalogueAdapter = new CatalogueAdapter(mChapterList, getActivity());
        mCatalogueAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mCatalogueAdapter);
        mCatalogueAdapter.setOnItemClickListener((adapter, v, position) -> {
            ChapterItemDataBean item = mCatalogueAdapter.getItem(position);
            // Taps outside the data, and rows of any item type other than 0, are ignored.
            if (item == null || item.getItemType() != 0) {
                return;
            }
            mDrawerLayout.closeDrawer(mNavigationView);
            skipToChapter(item.getId());
        });

        // Uses the blankj default preferences, not the login_info store. The ViewStub is inflated
        // on each start until a tap on the guide saves the flag.
        if (!com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(KEY_READ_GUIDE, false)) {
            View guide = stub_read_guide.inflate();
            guide.setOnClickListener(v -> {
                guide.setVisibility(View.GONE);
                com.blankj.utilcode.util.SPUtils.getInstance().put(KEY_READ_GUIDE, true);
            });
        }
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getActivity(), "login_info");
        // With no arguments the loader is never created, so the page stays empty and every method
        // guarded on mPageLoader does nothing.
        if (getArguments() == null) {
            return;
        }
        bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
        // 0 means no chapter was asked for; showCatalogue then falls back to a record.
        mStartChapterId = getArguments().getInt("chapterId", 0);
        // When subscribed, the add icon is hidden, and goBack later reports the book as in the
        // library because the icon is hidden.
        iv_subscribe.setVisibility(getArguments().getBoolean("isSubscribed", false) ? View.GONE : View.VISIBLE);
        if (bookItemBean == null) {
            return;
        }
        iv_book_pic.setNovelData(bookItemBean);
        tv_book_name.setText(bookItemBean.getName());
        tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");

        mCollBook = new CollBookBean(bookItemBean.getId() + "", false, null);
        mPageLoader = new ReaderPageLoader(mPageView, mCollBook);
        // onCategoryFinish runs onPageTurned when the loader has its chapter list; requestChapters
        // passes the chapters it could not find to loadChapters.
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                onPageTurned();
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                loadChapters(requestChapters);
            }
        });

        // The page reader's catalogue is cached like the scroll reader's.
        ChapterBean cache = (ChapterBean) new ImpDBHelper().getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
        // A cached catalogue lets pages open before the network reply. The fresh one then goes
        // through showCatalogue again, which finds a chapter open and only lays it out again.
        if (cache != null) {
            showCatalogue(cache);
        }
        // Asks for the whole catalogue as one page: page 1 with Integer.MAX_VALUE as its size.
        presenter.getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
        presenter.addNovelCount(bookItemBean.getId());

        // The library has the book now: the icon goes.
        RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, rx -> iv_subscribe.setVisibility(View.GONE), e -> {
        });
        RxBusTransport.getInstance().subscribe(this, ContentBgColorRx.class, rx -> applyContentBgColor(), e -> {
        });
        // Night mode is applied as the reading screen starts: it starts again, at the saved page.
        RxBusTransport.getInstance().subscribe(this, ReCreateRx.class, rx -> {
            // The page record is saved first. The new screen gets reCreate and the same book but
            // no chapterId, so the reader's own record picks the page.
            mPageLoader.saveRecord();
            getActivity().finish();
            Bundle bundle = new Bundle();
            bundle.putBoolean("reCreate", true);
            bundle.putSerializable("bookItem", bookItemBean);
            ReadActivity.startActivity(getActivity(), bundle);
            getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }, e -> {
        });
    }

    /**
     * The page background chosen in the settings (a colour resource).
     */
    private void applyContentBgColor() {
        // Runs at start and again on each ContentBgColorRx.
        mReadRoot.setBackgroundColor(ContextCompat.getColor(getContext(), ReaderSettingUtils.getInstance(getContext()).getContentBgColor()));
    }

    /**
     * Fetches the chapters the page loader has not on disk. Each reply is saved where the loader
     * reads chapters (showReadContent).
     */
    private void loadChapters(List<TxtChapter> chapters) {
        String token = spUtils.getString("cache:token");
        for (TxtChapter chapter : chapters) {
            // Set.add returns false for an id already waiting, so a chapter asked for again while
            // in flight is not fetched twice.
            if (!mLoadingChapterIds.add(chapter.id)) {
                continue;
            }
            Map<String, Object> body = new HashMap<>();
            // TxtChapter ids are the integer catalogue ids turned into strings in showCatalogue,
            // so "1024" parses back to 1024.
            body.put("chapterId", Integer.parseInt(chapter.id));
            body.put("currentChapterNumber", chapter.number);
            body.put("novelId", bookItemBean.getId());
            // NovelReadPresenter sends its second argument as the access token.
            presenter.getReadContent(body, token, false);
        }
    }

    /**
     * Opens the chapter with this id at its first page.
     */
    private void skipToChapter(int chapterId) {
        if (mPageLoader == null) {
            return;
        }
        List<TxtChapter> chapters = mPageLoader.getChapters();
        // A linear search by id. An id not in the list leaves the page where it is and does not
        // run onPageTurned.
        for (int i = 0; i < chapters.size(); i++) {
            if ((chapterId + "").equals(chapters.get(i).id)) {
                mPageLoader.skipToChapter(i);
                onPageTurned();
                return;
            }
        }
    }

    /**
     * Brings the catalogue mark, the progress and the chapter's comment count up to the chapter
     * shown now, and records reading it.
     */
    private void onPageTurned() {
        if (mPageLoader == null || mPageLoader.getChapters().isEmpty()) {
            return;
        }
        List<TxtChapter> chapters = mPageLoader.getChapters();
        // Clamped to 0 through size - 1, so a loader index outside the list cannot throw.
        int index = Math.max(0, Math.min(mPageLoader.getCurChapterIndex(), chapters.size() - 1));
        TxtChapter chapter = chapters.get(index);
        // Progress counts chapters, not pages. With 200 chapters and index 49 it shows 50 * 100 /
        // 200 = 25%; integer division rounds down, and the last chapter gives 100%.
        tv_book_read_progress.setText("Read " + ((index + 1) * 100 / chapters.size()) + "%");
        int chapterId = Integer.parseInt(chapter.id);
        // The progress text updates on every call, but everything below runs only when the chapter
        // changes, so turning pages within one chapter sends no requests.
        if (chapterId == mChapterId) {
            return;
        }
        mChapterId = chapterId;
        mChapterNum = chapter.number;
        mCatalogueAdapter.checkChapterId(chapterId);
        String token = spUtils.getString("cache:token");
        // Without a token nothing is sent, though mChapterId and the catalogue mark are still
        // updated.
        if (!TextUtils.isEmpty(token)) {
            presenter.getChapterCommentNum(chapterId, token);
            // Reading is recorded only for free chapters (isPayment not 1) or for paid ones
            // already unlocked.
            if (chapter.isPayment != 1 || chapter.unlockStatus) {
                presenter.readChapters(bookItemBean.getId(), chapterId, token);
            }
        }
    }

    /**
     * ButterKnife calls this for each listed id; an id with no case here does nothing.
     */
    @OnClick({R.id.iv_chapter_sort, R.id.iv_subscribe, R.id.tv_chapter_comment, R.id.setting, R.id.reader_catalogue,
            R.id.iv_back, R.id.cl_catalogue_header, R.id.iv_share, R.id.iv_download})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chapter_sort:
                mCatalogueAdapter.reverse();
                break;
            case R.id.iv_subscribe:
                if (bookItemBean == null) {
                    return;
                }
                // Counts as logged in when either the login flag is set or a user id is stored.
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    // MainActivity adds the book and posts BookLibraryRx.
                    RxBusTransport.getInstance().post(new SubscribeBookRx(bookItemBean.getId()));
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.tv_chapter_comment:
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bookId", bookItemBean.getId());
                    // Before any chapter opens, mChapterId and mChapterNum are 0 and are sent as
                    // they are.
                    bundle.putInt("chapterId", mChapterId);
                    bundle.putInt("chapterNum", mChapterNum);
                    FgtActivity.startActivity(getActivity(), 7, bundle);
                }
                break;
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show();
                break;
            case R.id.reader_catalogue:
                mMenuView.dismiss();
                mDrawerLayout.openDrawer(mNavigationView);
                break;
            case R.id.iv_back:
                mMenuView.dismiss();
                goBack();
                break;
            case R.id.cl_catalogue_header:
                if (bookItemBean != null) {
                    ArrayList<BookItemBean> books = new ArrayList<>();
                    books.add(bookItemBean);
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    intent.putExtra("books", books);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
            case R.id.iv_share:
                mMenuView.dismiss();
                // The reading screen shows the share sheet.
                RxBusTransport.getInstance().post(new ShareRx());
                break;
            case R.id.iv_download:
                if (bookItemBean == null) {
                    return;
                }
                // Same login test as for adding to the library; the reply arrives in
                // showCheckDownloadBean.
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    presenter.batchDownloadCheck(bookItemBean.getId() + "");
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Announces leaving with the progress to upload; the reading screen closes itself on it.
     */
    public void goBack() {
        UpdateReadProgressRe re = null;
        // Before a chapter has opened no progress is built, and BookBackRx carries null.
        if (bookItemBean != null && mChapterId > 0) {
            re = new UpdateReadProgressRe();
            re.setNovelId(bookItemBean.getId());
            re.setChapterId(mChapterId);
            re.setCurrentChapterNumber(mChapterNum);
            List<TxtChapter> chapters = mPageLoader.getChapters();
            // Chapter-based like the progress text: index 49 of 200 gives 50 / 200 = 0.25. The 1f
            // makes this float division.
            re.setPageReadingProgress(chapters.isEmpty() ? 0 : (mPageLoader.getCurChapterIndex() + 1) * 1f / chapters.size());
            re.setChapterPos(0);
        }
        // The first argument is true when the add icon is hidden, meaning the book counts as in
        // the library.
        RxBusTransport.getInstance().post(new BookBackRx(iv_subscribe.getVisibility() == View.GONE, bookItemBean, re));
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the top layer first, in the order drawer, settings, menu, and leaves only
        // when none is open; every branch returns true.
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
    public void onPause() {
        super.onPause();
        // Saves the page position on every pause, not only when leaving.
        if (mPageLoader != null) {
            mPageLoader.saveRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscriptions this fragment made in initData.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /**
     * The catalogue becomes the page loader's chapter list; the chapter from the arguments, else
     * the page reader's record, else the server's reading record, is opened.
     */
    @Override
    public void showCatalogue(ChapterBean bean) {
        // Also ignored when there is no loader, which happens when the book argument was missing.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null || mPageLoader == null) {
            return;
        }
        tv_book_all_chapter.setText(bean.getData().getTotal() + " Chapters");
        List<BookChapterBean> bookChapters = new ArrayList<>();
        mChapterList.clear();
        for (ChapterItemDataBean item : bean.getData().getList()) {
            // Each item takes the book's type before it is shown.
            item.setType(bookItemBean.getType());
            mChapterList.add(item);
            BookChapterBean chapter = new BookChapterBean();
            chapter.setId(item.getId() + "");
            chapter.setBookId(bookItemBean.getId() + "");
            chapter.setTitle(item.getTitle());
            chapter.setNumber(item.getChapterNumber());
            chapter.setIsPayment(item.getIsPayment());
            chapter.setPaymentAmount(item.getPaymentAmount());
            chapter.setUnlockStatus(item.isUnlockStatus());
            chapter.setIsDiscount(item.getIsDiscount());
            chapter.setOriginalPaymentAmount(item.getOriginalPaymentAmount());
            chapter.setDiscount(item.getDiscount());
            bookChapters.add(chapter);
        }
        mCatalogueAdapter.notifyDataSetChanged();
        // Set before refreshChapterList is called, so the refresh has the new chapters.
        mCollBook.setBookChapters(bookChapters);
        // Read before the refresh. A later catalogue, such as the network one after the cache,
        // finds a chapter open and only lays it out again, keeping the reader's place.
        boolean firstOpen = !mPageLoader.isChapterOpen();
        mPageLoader.refreshChapterList();
        if (!firstOpen) {
            mPageLoader.openChapter();
            return;
        }
        int startChapterId = mStartChapterId;
        // The argument's chapter wins. The server's current chapter is used only when the page
        // reader has no record for this book; otherwise the id stays 0 and openBook keeps the
        // record's position.
        if (startChapterId <= 0 && DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load(mCollBook.get_id()) == null) {
            startChapterId = bookItemBean.getCurrentChapterId();
        }
        mPageLoader.openBook();
        if (startChapterId > 0) {
            // skipToChapter runs onPageTurned itself when it finds the id.
            skipToChapter(startChapterId);
        } else {
            onPageTurned();
        }
    }

    /**
     * A fetched chapter is saved where the page loader reads it; the page is laid out again when it
     * is the one waited for.
     */
    @Override
    public void showReadContent(ChapterContentBean model, boolean chapterIsCache) {
        if (model.getData() == null || bookItemBean == null) {
            return;
        }
        String chapterId = model.getData().getChapterId() + "";
        // Removed before saving so this chapter may be asked for again later.
        mLoadingChapterIds.remove(chapterId);
        BookSaveUtils.getInstance().saveChapterInfo(bookItemBean.getId() + "", chapterId, GsonUtil.GsonString(model.getData()));
        // Chapters fetched ahead are only saved; only the one at the loader's position is laid out
        // now.
        if (mPageLoader != null && chapterId.equals(loaderChapterId())) {
            mPageLoader.openChapter();
        }
    }

    /**
     * The id of the chapter at the loader's position: shown, or waited for while it loads.
     */
    private String loaderChapterId() {
        List<TxtChapter> chapters = mPageLoader.getChapters();
        int index = mPageLoader.getCurChapterIndex();
        // The empty string matches no chapter id, so an index outside the list never reopens a
        // chapter.
        return index >= 0 && index < chapters.size() ? chapters.get(index).id : "";
    }

    @Override
    public void showChapterCommentNum(ChapterCommentNumBean model) {
        // Replies for a chapter the reader has since left are dropped.
        if (model.getData() == null || model.getData().getChapterId() != mChapterId) {
            return;
        }
        tv_chapter_comment.setText(model.getData().getCommentNumber() + "");
        // The same reply says whether the book is subscribed, and the add icon follows it.
        iv_subscribe.setVisibility(model.getData().getIsSubscribed() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reading reward: the task box, then the level box.
     */
    @Override
    public void showReadThreeChapter(ReadThreeChaptersBean model) {
        DialogDataBean data = model.getData();
        if (data == null) {
            return;
        }
        // A non-empty alert list opens the task box. Only without one does a positive level open
        // the level box, so one reply opens at most one box.
        if (data.getAlertData() != null && !data.getAlertData().isEmpty()) {
            DialogTaskActivity.startDialogActivity(getContext(), data, 0);
        } else if (data.getLevel() > 0) {
            DialogLevelActivity.startDialogActivity(getContext(), data.getLevel());
        }
    }

    /**
     * Downloads go through the download screen unless no download is left.
     */
    @Override
    public void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, String model) {
        if (checkDownloadBean.getData() == null) {
            return;
        }
        // Refused only when downloadNum and novelDownloadStatus are both 0; either being non-zero
        // opens the download screen.
        if (checkDownloadBean.getData().getDownloadNum() == 0 && checkDownloadBean.getData().getNovelDownloadStatus() == 0) {
            ToastUtil.show(MyApplication.getContext(), "You have no chance left to download new books today.");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("novelId", bookItemBean.getId());
        bundle.putSerializable("bookItemBean", bookItemBean);
        FgtActivity.startActivity(getActivity(), 65, bundle);
    }

    // The page reader asks for none of the following: unlocking, auto-unlock, recommendations,
    // the share link, the first-look catalogue and the scroll reader's chapter loading are the
    // scroll reader's.

    @Override
    public void showRecommendBooks(RecommendBookBean model) {
    }

    @Override
    public void showSharePath(ShareInfoBean model) {
    }

    @Override
    public void unLockChapterSuc(UnLockChapterSuc model) {
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean model) {
    }

    @Override
    public void showChapterAutoStatus(ChapterAutoUnLockStatusBean model) {
    }

    @Override
    public void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean model) {
    }

    @Override
    public void showNewReadContent(LoadChapterNetDataBean model) {
    }

    @Override
    public void showNewReadContentError(String msg, long chapterId) {
    }

    @Override
    public void showUnLockChapterByAdSuc(UnLockChapterSuc model) {
    }

    @Override
    public void fissionUserActivityReward(int errCode) {
    }

    @Override
    public void queryFissionUserActivityTask(FissionUserActivityTaskBean model) {
    }

    @Override
    public void showUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean, int position) {
    }

    @Override
    public void showUnlockMoreDoBean(BaseBean model) {
    }

    @Override
    public void showBookCatalogueError(String msg, int code, boolean isShowErrorTips) {
    }

    @Override
    public void showCatalogueNew(FirstLookChapterBean model, boolean isFirstLook) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    /**
     * A chapter that could not be fetched may be asked for again.
     */
    @Override
    public void getDataErr(String msg, Object data) {
        // The error's data is not read, so every pending id is cleared, not just the failed one,
        // and the loader may ask again for any chapter still missing.
        mLoadingChapterIds.clear();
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
     * The page loader with the position the reader needs: which chapter is shown, and a jump to
     * another one.
     */
    private static class ReaderPageLoader extends NetPageLoader {

        ReaderPageLoader(PageView pageView, CollBookBean collBook) {
            super(pageView, collBook);
        }

        List<TxtChapter> getChapters() {
            // Hands out the loader's own list rather than a copy; the fragment only reads it.
            return mChapters;
        }

        int getCurChapterIndex() {
            return mCurChapterIndex;
        }

        /**
         * Sets the index directly and opens that chapter. The index must lie within getChapters(),
         * which the fragment's skipToChapter ensures by finding it in that list.
         */
        void skipToChapter(int index) {
            mCurChapterIndex = index;
            openChapter();
        }
    }
}
