package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.LoadDataParam;
import com.welsafen.android.Rainbow_novel.view.newreader.bean.SwitchViewLoadBean;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingMoreView;
import com.welsafen.android.Rainbow_novel.widget.reader.NovelSettingRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The novel reader's page area (reader_content in fragment_new_novel_reader). It holds the
 * catalogue the fragment loaded, the chapter texts the presenter fetched (asked for through
 * OnContentViewListener.onLoadingData, answered in loadSuccess/loadError), lays each chapter out
 * into pages (ContentPageView.layoutChapter) and shows them in a ScrollContentView, whose
 * ContentSwitchScrollView asks for pages through LoadDataListener.
 */
public class ContentView extends FrameLayout implements LoadDataListener, OnLoadLimitListener {

    public interface OnContentViewListener {
        /**
         * Fetch the chapters of the param; answer with loadSuccess or loadError(msg, param.tag).
         */
        void onLoadingData(LoadDataParam loadDataParam);

        void onMenu();

        /**
         * chapterIndex is the position in the fragment's getCatalogueChapterList().
         */
        void onPageChange(int chapterIndex, int index);

        /**
         * Share of the book read, 0 to 1.
         */
        void onProgressChange(float progress);

        void onNoNext();

        void toBatchUnlock(PageViewData pageViewData, int novelId, int chapterId, int chapterOffset);

        void toBuyVip(PageViewData pageViewData);

        void toUnlockChapter(PageViewData pageViewData);

        void toAutoLockChapter(PageViewData pageViewData);

        boolean getAutoLockChapter();

        void retryLoading();

        void showLoading();

        void hideLoading();

        void unlockAdvance(PageViewData pageViewData);

        void exploreMore(PageViewData pageViewData);
    }

    private ScrollContentView mScrollContentView;
    private ContentSwitchScrollView mSwitchView;
    private OnContentViewListener mListener;
    private BookItemBean mBookItemBean;
    /**
     * The fragment's catalogue in reading order (getCatalogueChapterList); indexes below are into
     * it.
     */
    private List<ChapterItemDataBean> mChapterList = new ArrayList<>();
    private final Map<Integer, ChapterContentDataBean> mChapterData = new HashMap<>();
    private final Map<Integer, List<PageViewData>> mChapterPages = new HashMap<>();
    /**
     * Chapter ids asked for under each request tag and not answered yet.
     */
    private final Map<Long, List<Integer>> mRequests = new HashMap<>();
    /**
     * Chapters whose last request failed; they are asked for again only on a tap (retry).
     */
    private final Set<Integer> mFailed = new HashSet<>();
    private long mLastTag;

    private int mDurChapterIndex = -1;
    private int mDurPageIndex = -1;
    private float mDurProgress;

    /**
     * A jump (start, chapter change, reload) waiting for its chapter's text.
     */
    private long mJumpTag = -1;
    private int mJumpChapterIndex = -1;
    private int mJumpPageIndex = BaseBookContentView.DUR_PAGE_INDEX_BEGIN;
    private float mJumpProgress;

    public ContentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ContentPageView.initPaint(context);
        mScrollContentView = new ScrollContentView(context);
        addView(mScrollContentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwitchView = (ContentSwitchScrollView) mScrollContentView.getContentSwitchView();
        mScrollContentView.setLoadDataListener(this);
        mScrollContentView.setLoadLimitListener(this);
    }

    public void setOnContentViewListener(OnContentViewListener listener) {
        mListener = listener;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        mBookItemBean = bookItemBean;
    }

    /**
     * Takes the catalogue from the reading fragment and opens the book: at the saved record when
     * isFirstEnter (the record's chapter and the same share of it), otherwise at the fragment's
     * chapter, keeping the page when that is the chapter already open.
     */
    public void setChapterList(boolean isFirstEnter) {
        NewNovelReadFragment fragment = findReadFragment();
        if (fragment == null) {
            return;
        }
        mChapterList = fragment.getCatalogueChapterList();
        mChapterPages.clear();
        if (mChapterList.isEmpty()) {
            return;
        }
        int chapterId = fragment.getChapterId();
        int page = BaseBookContentView.DUR_PAGE_INDEX_BEGIN;
        float progress = 0;
        BookNewRecordBean record = mBookItemBean != null ? BookNewRecordHelper.getsInstance().findBookRecordById(mBookItemBean.getId() + "") : null;
        if (isFirstEnter && record != null && indexOf(record.getChapterId()) >= 0) {
            chapterId = record.getChapterId();
            page = BaseBookContentView.DUR_PAGE_READ_PROGRESS;
            progress = record.getPageReadingProgress();
        } else if (mDurChapterIndex >= 0 && indexOf(chapterId) == mDurChapterIndex) {
            page = BaseBookContentView.DUR_PAGE_READ_PROGRESS;
            progress = mDurProgress;
        }
        int index = Math.max(indexOf(chapterId), 0);
        final int startPage = page;
        final float startProgress = progress;
        mSwitchView.bookReadInit(() -> startAt(index, startPage, startProgress));
    }

    public void loadSuccess(LoadChapterNetDataBean loadChapterNetDataBean) {
        if (mListener != null) {
            mListener.hideLoading();
        }
        long tag = loadChapterNetDataBean.tag;
        List<Integer> asked = mRequests.remove(tag);
        SwitchViewLoadBean req = SwitchViewLoadBean.getCacheReq(tag);
        SwitchViewLoadBean.remove(tag);
        for (ChapterContentBean bean : loadChapterNetDataBean.list) {
            ChapterContentDataBean data = bean.getData();
            if (data == null) {
                continue;
            }
            mChapterData.put(data.getChapterId(), data);
            mChapterPages.remove(data.getChapterId());
            mFailed.remove(data.getChapterId());
        }
        // The first id is the chapter asked for; the next one was only fetched ahead.
        if (asked != null && !asked.isEmpty() && !mChapterData.containsKey(asked.get(0))) {
            mFailed.add(asked.get(0));
        }
        if (tag == mJumpTag) {
            mJumpTag = -1;
            int pageAll = getPageAll(mJumpChapterIndex);
            if (pageAll > 0) {
                mSwitchView.setInitData(mJumpChapterIndex, resolvePage(pageAll, mJumpPageIndex, mJumpProgress), mChapterList.size());
            } else {
                mSwitchView.loadError();
            }
            return;
        }
        if (isWaiting(req, tag) && getPageAll(req.chapterIndex) == 0) {
            req.bookContentView.loadError();
        }
        mSwitchView.refresh();
    }

    /**
     * A chapter request failed (tag of its LoadDataParam).
     */
    public void loadError(String msg, long tag) {
        List<Integer> asked = mRequests.remove(tag);
        // The chapter fetched ahead (locked, or not stored when offline) fails the whole request:
        // the chapter asked for is asked for again alone.
        if (asked != null && asked.size() > 1 && indexOf(asked.get(0)) >= 0 && mListener != null) {
            mRequests.put(tag, new ArrayList<>(asked.subList(0, 1)));
            mListener.onLoadingData(new LoadDataParam(tag, mChapterList.get(indexOf(asked.get(0)))));
            return;
        }
        if (mListener != null) {
            mListener.hideLoading();
        }
        if (asked != null && !asked.isEmpty()) {
            mFailed.add(asked.get(0));
        }
        SwitchViewLoadBean req = SwitchViewLoadBean.getCacheReq(tag);
        SwitchViewLoadBean.remove(tag);
        if (tag == mJumpTag) {
            mJumpTag = -1;
            mSwitchView.loadError();
            return;
        }
        if (isWaiting(req, tag)) {
            req.bookContentView.loadError();
        }
        // Other pages waiting for the chapter show the error too (failed chapters are not asked
        // for again until a tap).
        mSwitchView.refresh();
    }

    /**
     * The catalogue could not be had (code from the presenter); a tap asks the fragment to retry.
     */
    public void loadError(String msg, int code) {
        if (mListener != null) {
            mListener.hideLoading();
        }
        mSwitchView.loadError();
    }

    public ChapterCommentNumBean getChapterCommentNumBean(int chapterId) {
        ChapterContentDataBean data = mChapterData.get(chapterId);
        return data != null ? data.getChapterCommentNumBean() : null;
    }

    /**
     * Lock status in the catalogue.
     */
    public boolean getDirLockStatus(int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < mChapterList.size() && PageViewData.isLockPage(mChapterList.get(chapterIndex));
    }

    /**
     * Lock status of the text this view holds for the chapter.
     */
    public boolean getCurrentLockStatus(int chapterIndex) {
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size()) {
            return false;
        }
        ChapterContentDataBean data = mChapterData.get(mChapterList.get(chapterIndex).getId());
        return data != null && data.getIsPayment() == 1 && !data.isUnlockStatus();
    }

    /**
     * Fetches the open chapter again and shows it from its start.
     */
    public void reLoad() {
        int chapterIndex = getCurChapterIndex();
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size()) {
            return;
        }
        dropChapter(mChapterList.get(chapterIndex).getId());
        startAt(chapterIndex, BaseBookContentView.DUR_PAGE_INDEX_BEGIN, 0);
    }

    public boolean isChapterFirst() {
        return mDurPageIndex == 0;
    }

    public void changeChapter(int chapterId) {
        int index = indexOf(chapterId);
        if (index >= 0) {
            startAt(index, BaseBookContentView.DUR_PAGE_INDEX_BEGIN, 0);
        }
    }

    /**
     * Font size, spacing or typeface changed: the chapters are laid out again and the same share
     * of the open chapter is shown.
     */
    public void changeFontStyle() {
        ContentPageView.initPaint(getContext());
        mChapterPages.clear();
        int chapterIndex = getCurChapterIndex();
        if (chapterIndex >= 0) {
            startAt(chapterIndex, BaseBookContentView.DUR_PAGE_READ_PROGRESS, mDurProgress);
        }
    }

    public void changeReadMode() {
        mSwitchView.applyReadMode();
        int chapterIndex = getCurChapterIndex();
        if (chapterIndex >= 0) {
            startAt(chapterIndex, BaseBookContentView.DUR_PAGE_READ_PROGRESS, mDurProgress);
        }
    }

    public void saveReaderProgress() {
        mSwitchView.saveReaderProgress();
    }

    public UpdateReadProgressRe getUpdateReadProgressRe() {
        UpdateReadProgressRe re = new UpdateReadProgressRe();
        re.setNovelId(mBookItemBean != null ? mBookItemBean.getId() : 0);
        int chapterIndex = getCurChapterIndex();
        if (chapterIndex >= 0 && chapterIndex < mChapterList.size()) {
            ChapterItemDataBean item = mChapterList.get(chapterIndex);
            re.setChapterId(item.getId());
            re.setCurrentChapterNumber(item.getChapterNumber());
        }
        re.setPageReadingProgress(mDurProgress);
        re.setChapterPos(Math.max(mDurPageIndex, 0));
        return re;
    }

    /**
     * Chapter of the saved reading record of the book, 0 when there is none.
     */
    public int getReaderProgressChapterId(int novelId) {
        BookNewRecordBean record = BookNewRecordHelper.getsInstance().findBookRecordById(novelId + "");
        return record != null ? record.getChapterId() : 0;
    }

    /**
     * Saves the reading record, then forgets every chapter text (they are fetched again).
     */
    public void clearCacheAllChapterWithSaveProgress() {
        saveReaderProgress();
        mChapterData.clear();
        mChapterPages.clear();
        mFailed.clear();
    }

    public void setAutoLockStatus(boolean isAutoLockStatus) {
        mSwitchView.setAutoLockStatus(isAutoLockStatus);
    }

    /**
     * The chapter's locked preview is dropped, so its full text is fetched when it is shown; the
     * fragment reloads the open chapter itself.
     */
    public void unLockChapterSuccess(int chapterId) {
        dropChapter(chapterId);
        int chapterIndex = getCurChapterIndex();
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size() || mChapterList.get(chapterIndex).getId() != chapterId) {
            mSwitchView.refresh();
        }
    }

    public void release() {
        mSwitchView.release();
        RxBusTransport.getInstance().unSubscribe(mScrollContentView);
        for (Long tag : mRequests.keySet()) {
            SwitchViewLoadBean.remove(tag);
        }
        mRequests.clear();
    }

    // ---------------------------------------------------------------- LoadDataListener

    /**
     * A tap on the page: closes an open setting sheet, retries a page that failed, otherwise opens
     * the menu.
     */
    @Override
    public void showMenu() {
        if (dismissSettingSheet()) {
            return;
        }
        BaseBookContentView view = mSwitchView.getDurContentView();
        if (view instanceof BookScrollContentView && ((BookScrollContentView) view).isLoadError()) {
            retry(view);
            return;
        }
        if (mListener != null) {
            mListener.onMenu();
        }
    }

    @Override
    public String getBookId() {
        return mBookItemBean != null ? String.valueOf(mBookItemBean.getId()) : null;
    }

    @Override
    public int getPageAll(int chapterIndex) {
        List<PageViewData> pages = pagesOf(chapterIndex);
        return pages != null ? pages.size() : 0;
    }

    @Override
    public void loadData(BaseBookContentView view, int chapterIndex, int pageIndex, int loadDataType) {
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size()) {
            view.loadError();
            return;
        }
        List<PageViewData> pages = pagesOf(chapterIndex);
        if (pages != null) {
            int page = resolvePage(pages.size(), pageIndex, mJumpProgress);
            view.updateData(view.qTag, getBookId(), pages.get(page), chapterIndex, page, pages.size(), mChapterList.size());
            return;
        }
        int chapterId = mChapterList.get(chapterIndex).getId();
        if (mFailed.contains(chapterId)) {
            view.loadError();
            return;
        }
        view.loading();
        if (isLoading(chapterId)) {
            // Already asked for: the view is bound again (refresh) when the answer comes.
            return;
        }
        long tag = newTag();
        view.qTag = tag;
        SwitchViewLoadBean.cacheCurrentReq(view, tag, chapterIndex, pageIndex);
        request(chapterIndex, tag);
    }

    @Override
    public void onPageChange(BaseBookContentView view) {
        mDurChapterIndex = view.getDurChapterIndex();
        mDurPageIndex = view.getDurPageIndex();
        mDurProgress = view.getDurReadProgress();
        if (mListener != null) {
            mListener.onPageChange(mDurChapterIndex, mDurPageIndex);
            if (!mChapterList.isEmpty()) {
                mListener.onProgressChange((mDurChapterIndex + mDurProgress) / mChapterList.size());
            }
        }
    }

    // ---------------------------------------------------------------- OnLoadLimitListener

    @Override
    public void onNoPre() {
        ToastUtil.show(getContext(), getResources().getString(R.string.reader_no_pre));
    }

    @Override
    public void onNoNext() {
        if (mListener != null) {
            mListener.onNoNext();
        }
    }

    // ---------------------------------------------------------------- internals

    /**
     * Shows a chapter at a page (or a DUR_PAGE_* sentinel), fetching its text first when it is not
     * here.
     */
    private void startAt(int chapterIndex, int pageIndex, float progress) {
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size()) {
            return;
        }
        mJumpChapterIndex = chapterIndex;
        mJumpPageIndex = pageIndex;
        mJumpProgress = progress;
        int pageAll = getPageAll(chapterIndex);
        if (pageAll > 0) {
            mJumpTag = -1;
            mSwitchView.setInitData(chapterIndex, resolvePage(pageAll, pageIndex, progress), mChapterList.size());
            return;
        }
        mFailed.remove(mChapterList.get(chapterIndex).getId());
        long tag = newTag();
        mJumpTag = tag;
        mSwitchView.startLoading();
        if (mListener != null) {
            mListener.showLoading();
        }
        request(chapterIndex, tag);
    }

    /**
     * Asks for the chapter, and for the one after it when that is neither here nor on its way.
     */
    private void request(int chapterIndex, long tag) {
        ChapterItemDataBean item = mChapterList.get(chapterIndex);
        LoadDataParam param = new LoadDataParam(tag, item);
        List<Integer> ids = new ArrayList<>();
        ids.add(item.getId());
        if (chapterIndex + 1 < mChapterList.size()) {
            ChapterItemDataBean next = mChapterList.get(chapterIndex + 1);
            if (!mChapterData.containsKey(next.getId()) && !isLoading(next.getId())) {
                param.list.add(new LoadDataParam.ChapterParam(next));
                ids.add(next.getId());
            }
        }
        mRequests.put(tag, ids);
        if (mListener != null) {
            mListener.onLoadingData(param);
        }
    }

    private void retry(BaseBookContentView view) {
        if (mChapterList.isEmpty()) {
            if (mListener != null) {
                mListener.retryLoading();
            }
            return;
        }
        int chapterIndex = view.getDurChapterIndex();
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size()) {
            startAt(mJumpChapterIndex >= 0 ? mJumpChapterIndex : 0, mJumpPageIndex, mJumpProgress);
            return;
        }
        mFailed.remove(mChapterList.get(chapterIndex).getId());
        view.loadData(getBookId(), chapterIndex, view.getDurPageIndex(), 0);
    }

    /**
     * Whether the view that made the request still waits for it (it was not bound to another page
     * since).
     */
    private static boolean isWaiting(SwitchViewLoadBean req, long tag) {
        return req != null && req.bookContentView.qTag == tag && req.bookContentView.getDurChapterIndex() == req.chapterIndex
                && !req.bookContentView.isShowContent();
    }

    private boolean isLoading(int chapterId) {
        for (List<Integer> ids : mRequests.values()) {
            if (ids.contains(chapterId)) {
                return true;
            }
        }
        return false;
    }

    private void dropChapter(int chapterId) {
        mChapterData.remove(chapterId);
        mChapterPages.remove(chapterId);
        mFailed.remove(chapterId);
    }

    private long newTag() {
        long tag = System.currentTimeMillis();
        if (tag <= mLastTag) {
            tag = mLastTag + 1;
        }
        mLastTag = tag;
        return tag;
    }

    private int getCurChapterIndex() {
        return mDurChapterIndex >= 0 ? mDurChapterIndex : mJumpChapterIndex;
    }

    private int indexOf(int chapterId) {
        for (int i = 0; i < mChapterList.size(); i++) {
            if (mChapterList.get(i).getId() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Page index for a page or sentinel in a chapter of pageAll pages. DUR_PAGE_READ_PROGRESS is
     * the page that holds the given share of the chapter.
     */
    private static int resolvePage(int pageAll, int pageIndex, float progress) {
        int page;
        if (pageIndex == BaseBookContentView.DUR_PAGE_INDEX_END) {
            page = pageAll - 1;
        } else if (pageIndex == BaseBookContentView.DUR_PAGE_READ_PROGRESS) {
            page = (int) Math.ceil(progress * pageAll) - 1;
        } else {
            page = pageIndex;
        }
        return Math.max(0, Math.min(page, pageAll - 1));
    }

    /**
     * Pages of a chapter whose text is here, laid out on first use for the size of the page area.
     */
    private List<PageViewData> pagesOf(int chapterIndex) {
        if (chapterIndex < 0 || chapterIndex >= mChapterList.size()) {
            return null;
        }
        ChapterItemDataBean item = mChapterList.get(chapterIndex);
        List<PageViewData> pages = mChapterPages.get(item.getId());
        if (pages != null) {
            return pages;
        }
        ChapterContentDataBean data = mChapterData.get(item.getId());
        if (data == null) {
            return null;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = mSwitchView.getWidth() > 0 ? mSwitchView.getWidth() : metrics.widthPixels;
        int height = mSwitchView.getDurHeight() > 0 ? mSwitchView.getDurHeight() : metrics.heightPixels;
        width -= ContentPageView.getPagePadding(getContext()) * 2;
        boolean locked = data.getIsPayment() == 1 && !data.isUnlockStatus();
        pages = ContentPageView.layoutChapter(getContext(), item.getTitle(), data.getContent(), width, height, locked,
                BookScrollContentView.getEndBlockHeight(getContext()));
        for (PageViewData page : pages) {
            page.setBookItemBean(mBookItemBean);
            page.setChapterData(data);
            page.setChapterItemData(item);
            page.setChapterItemDataList(mChapterList);
            page.setListener(mListener);
        }
        mChapterPages.put(item.getId(), pages);
        return pages;
    }

    /**
     * A tap on the page while a setting sheet is open only closes the sheet.
     */
    private boolean dismissSettingSheet() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NovelSettingRootView && ((NovelSettingRootView) child).isShowing()) {
                ((NovelSettingRootView) child).dismiss();
                return true;
            }
            if (child instanceof NovelSettingMoreView && ((NovelSettingMoreView) child).isShowing()) {
                ((NovelSettingMoreView) child).dismiss();
                return true;
            }
        }
        return false;
    }

    private NewNovelReadFragment findReadFragment() {
        try {
            Fragment fragment = FragmentManager.findFragment(this);
            return fragment instanceof NewNovelReadFragment ? (NewNovelReadFragment) fragment : null;
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
