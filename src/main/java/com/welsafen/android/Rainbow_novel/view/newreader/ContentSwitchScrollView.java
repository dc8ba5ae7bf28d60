package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a window of consecutive chapters in one RecyclerView, one BookScrollContentView per
 * page: vertical and free in scroll mode, horizontal and snapping page by page in page mode. When
 * the first or last page of the window comes into view, the chapter before or after is added to
 * the window; a chapter whose text has not arrived shows one loading page until it has. Pushing
 * past the first or last page of the book reports onNoPre/onNoNext.
 */
public class ContentSwitchScrollView extends BaseSwitchContentView implements SetDataListener {
    private RecyclerView mRecyclerView;
    /**
     * Shown instead of the list while there is no page (first load, or a jump to a chapter whose
     * text is being fetched); getDurPageView returns it then, so it is never null.
     */
    private BookScrollContentView mStatusView;
    private final PageAdapter mAdapter = new PageAdapter();
    /**
     * {chapterIndex, pageIndex} of each item; a chapter without text has one item whose page is
     * DUR_PAGE_INDEX_BEGIN (or DUR_PAGE_INDEX_END above the page on screen).
     */
    private final List<int[]> mSlots = new ArrayList<>();
    private int mFirstChapter = -1;
    private int mLastChapter = -1;
    private int mChapterAll;

    private boolean mPageMode;
    private PagerSnapHelper mSnapHelper;
    private RecyclerView.OnScrollListener mScrollListener;
    private boolean mExtendPosted;

    private int mDurChapter = -1;
    private int mDurPage = -1;
    private boolean mDurHasContent;

    private LoadDataListener mLoadDataListener;
    private OnLoadLimitListener mLoadLimitListener;
    private OnChapterChangeListener mOnChapterChangeListener;
    private BatteryView mBatteryView;
    private boolean mBatteryRegistered;
    private boolean mAutoLockStatus;

    private float mDownX;
    private float mDownY;
    private int mTouchSlop;

    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (mBatteryView != null && level >= 0 && scale > 0) {
                mBatteryView.setPower(level * 100 / scale);
            }
        }
    };

    public ContentSwitchScrollView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContentSwitchScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentSwitchScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ContentSwitchScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setItemAnimator(null);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusView = new BookScrollContentView(context);
        addView(mStatusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusView.loading();
        applyReadMode();
    }

    /**
     * Sets the list up for the saved read mode; the pages are made again for it.
     */
    void applyReadMode() {
        mPageMode = ReaderSettingUtils.getInstance(getContext()).getReadMode() == ReadMode.PAGE;
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        if (mSnapHelper != null) {
            mSnapHelper.attachToRecyclerView(null);
            mSnapHelper = null;
        }
        mRecyclerView.setAdapter(null);
        mRecyclerView.getRecycledViewPool().clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                mPageMode ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        if (mPageMode) {
            mSnapHelper = new PagerSnapHelper();
            mSnapHelper.attachToRecyclerView(mRecyclerView);
            mScrollListener = new SnapPageScrollListener() {
                @Override
                public void onPageSelected(int position) {
                    onScrollMoved();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    checkExtend();
                }
            };
        } else {
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    onScrollMoved();
                }
            };
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Lays the window out again (pages arrived, or a chapter was dropped), keeping the page on
     * screen where it is.
     */
    void refresh() {
        if (mSlots.isEmpty()) {
            return;
        }
        rebuildSlots();
    }

    public void setBatterView(BatteryView batteryView) {
        mBatteryView = batteryView;
    }

    public void setOnChapterChangeListener(OnChapterChangeListener onChapterChangeListener) {
        mOnChapterChangeListener = onChapterChangeListener;
    }

    public LoadDataListener getLoadDataListener() {
        return mLoadDataListener;
    }

    public BaseBookContentView getDurPageView() {
        return getDurContentView();
    }

    @Override
    public void setLoadDataListener(LoadDataListener loadDataListener) {
        mLoadDataListener = loadDataListener;
        mStatusView.setLoadDataListener(loadDataListener, this);
    }

    @Override
    public void setLoadLimitListener(OnLoadLimitListener loadLimitListener) {
        mLoadLimitListener = loadLimitListener;
    }

    /**
     * Starts a new window on one chapter, showing the given page of it (its pages must be known).
     */
    @Override
    public void setInitData(int durChapterIndex, int durPageIndex, int chapterAll) {
        mChapterAll = chapterAll;
        mFirstChapter = durChapterIndex;
        mLastChapter = durChapterIndex;
        mDurChapter = -1;
        mDurPage = -1;
        mDurHasContent = false;
        buildSlots(durChapterIndex);
        mStatusView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        mAdapter.notifyDataSetChanged();
        scrollToSlot(findSlot(durChapterIndex, durPageIndex), 0);
        post(this::checkDur);
    }

    @Override
    public BaseBookContentView getDurContentView() {
        if (mSlots.isEmpty()) {
            return mStatusView;
        }
        View view = findDurChild();
        return view instanceof BookScrollContentView ? (BookScrollContentView) view : mStatusView;
    }

    @Override
    public int getDurHeight() {
        return getHeight();
    }

    /**
     * Reports success once the view has its size, which the page layout needs.
     */
    @Override
    public void bookReadInit(OnBookReadInitListener onBookReadInitListener) {
        if (getWidth() > 0 && getHeight() > 0) {
            onBookReadInitListener.success();
        } else {
            post(onBookReadInitListener::success);
        }
    }

    @Override
    public void loadError() {
        BaseBookContentView view = getDurContentView();
        if (view == mStatusView) {
            mStatusView.setVisibility(VISIBLE);
        }
        view.loadError();
    }

    @Override
    public void startLoading() {
        mSlots.clear();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(GONE);
        mStatusView.setVisibility(VISIBLE);
        mStatusView.loading();
        mDurChapter = -1;
        mDurPage = -1;
        mDurHasContent = false;
    }

    @Override
    public boolean isAutoLockStatus() {
        return mAutoLockStatus;
    }

    @Override
    public void setAutoLockStatus(boolean isAutoLockStatus) {
        mAutoLockStatus = isAutoLockStatus;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child instanceof BookScrollContentView) {
                ((BookScrollContentView) child).setAutoLockStatus(isAutoLockStatus);
            }
        }
    }

    /**
     * Saves the page on screen as the book's reading record (BookNewRecordBean).
     */
    @Override
    public void saveReaderProgress() {
        BaseBookContentView view = getDurContentView();
        if (mLoadDataListener == null || !view.isShowContent() || view.getPageViewData() == null) {
            return;
        }
        ChapterItemDataBean item = view.getPageViewData().getChapterItemData();
        String bookId = mLoadDataListener.getBookId();
        if (item == null || bookId == null || bookId.isEmpty()) {
            return;
        }
        BookNewRecordHelper.getsInstance().saveRecordBook(new BookNewRecordBean(bookId, item.getId(),
                item.getChapterNumber(), view.getDurPageIndex(), view.getDurReadProgress()));
    }

    @Override
    public void release() {
        unregisterBattery();
        mSlots.clear();
        mAdapter.notifyDataSetChanged();
        mStatusView.release();
    }

    @Override
    public void setDataFinish(BaseBookContentView baseBookContentView, int dataType, int contentType, int length, int currentPosition, int progress) {
        if (baseBookContentView == getDurContentView()) {
            if (mOnChapterChangeListener != null && baseBookContentView instanceof BookScrollContentView) {
                mOnChapterChangeListener.onLoadChangeListener((BookScrollContentView) baseBookContentView, false);
            }
        }
        // Data is often set while the list lays out; the page callbacks wait for it to finish.
        post(this::checkDur);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mBatteryRegistered) {
            // The battery broadcast is sticky, so the current level arrives at once. It comes from
            // the system, so a receiver not exported still gets it.
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            if (Build.VERSION.SDK_INT >= 33) {
                getContext().registerReceiver(mBatteryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(mBatteryReceiver, filter);
            }
            mBatteryRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterBattery();
        super.onDetachedFromWindow();
    }

    private void unregisterBattery() {
        if (mBatteryRegistered) {
            getContext().unregisterReceiver(mBatteryReceiver);
            mBatteryRegistered = false;
        }
    }

    /**
     * A drag towards the next page (up, or left in page mode) when the list cannot move further
     * that way, on the last chapter of the book, is onNoNext; the same backwards on the first
     * chapter is onNoPre.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float distance = mPageMode ? mDownX - ev.getX() : mDownY - ev.getY();
                if (Math.abs(distance) > mTouchSlop * 3 && !mSlots.isEmpty() && mLoadLimitListener != null) {
                    int direction = distance > 0 ? 1 : -1;
                    boolean canMove = mPageMode ? mRecyclerView.canScrollHorizontally(direction) : mRecyclerView.canScrollVertically(direction);
                    if (!canMove) {
                        if (direction > 0 && mLastChapter >= mChapterAll - 1 && isLoaded(mLastChapter)) {
                            mLoadLimitListener.onNoNext();
                        } else if (direction < 0 && mFirstChapter <= 0 && isLoaded(mFirstChapter)) {
                            mLoadLimitListener.onNoPre();
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isLoaded(int chapterIndex) {
        return mLoadDataListener != null && mLoadDataListener.getPageAll(chapterIndex) > 0;
    }

    private void onScrollMoved() {
        checkDur();
        checkExtend();
    }

    /**
     * The page on screen: the snapped page in page mode, otherwise the one under the upper third
     * of the view.
     */
    private View findDurChild() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        if (mPageMode && mSnapHelper != null) {
            View view = mSnapHelper.findSnapView(layoutManager);
            if (view != null) {
                return view;
            }
        }
        View view = mRecyclerView.findChildViewUnder(mRecyclerView.getWidth() / 2f, mRecyclerView.getHeight() / 3f);
        if (view == null && mRecyclerView.getChildCount() > 0) {
            view = mRecyclerView.getChildAt(0);
        }
        return view;
    }

    /**
     * Tells the listeners when the page on screen changes, or when its text has just arrived.
     */
    private void checkDur() {
        if (mSlots.isEmpty()) {
            return;
        }
        View child = findDurChild();
        if (!(child instanceof BookScrollContentView)) {
            return;
        }
        BookScrollContentView view = (BookScrollContentView) child;
        int chapter = view.getDurChapterIndex();
        int page = view.getDurPageIndex();
        boolean hasContent = view.isShowContent();
        if (chapter == mDurChapter && page == mDurPage && hasContent == mDurHasContent) {
            return;
        }
        boolean titleChanged = chapter != mDurChapter || hasContent != mDurHasContent;
        mDurChapter = chapter;
        mDurPage = page;
        mDurHasContent = hasContent;
        if (!hasContent) {
            return;
        }
        if (titleChanged && mOnChapterChangeListener != null && view.getPageViewData().getChapterItemData() != null) {
            mOnChapterChangeListener.onChapterTitleChange(view, view.getPageViewData().getChapterItemData().getTitle());
        }
        if (mLoadDataListener != null) {
            mLoadDataListener.onPageChange(view);
        }
    }

    /**
     * Adds the next (or previous) chapter to the window when the last (or first) page is in view
     * and its own chapter has arrived.
     */
    private void checkExtend() {
        if (mExtendPosted || mSlots.isEmpty() || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        final boolean atEnd = last == mSlots.size() - 1 && mLastChapter < mChapterAll - 1 && isLoaded(mLastChapter);
        final boolean atStart = first == 0 && mFirstChapter > 0 && isLoaded(mFirstChapter);
        if (!atEnd && !atStart) {
            return;
        }
        mExtendPosted = true;
        post(() -> {
            mExtendPosted = false;
            if (mSlots.isEmpty()) {
                return;
            }
            // Inserted items leave the pages on screen (and a fling) where they are.
            if (atEnd) {
                mLastChapter++;
                List<int[]> tail = chapterSlots(mLastChapter, BaseBookContentView.DUR_PAGE_INDEX_BEGIN);
                int start = mSlots.size();
                mSlots.addAll(tail);
                mAdapter.notifyItemRangeInserted(start, tail.size());
            }
            if (atStart) {
                mFirstChapter--;
                List<int[]> head = chapterSlots(mFirstChapter, BaseBookContentView.DUR_PAGE_INDEX_END);
                mSlots.addAll(0, head);
                mAdapter.notifyItemRangeInserted(0, head.size());
            }
        });
    }

    /**
     * Builds the items again from the page counts; when they changed, the page on screen is put
     * back where it was (a loading page becomes the page it stood for).
     */
    private void rebuildSlots() {
        int anchorChapter = mFirstChapter;
        int anchorPage = 0;
        int offset = 0;
        View child = findDurChild();
        if (child instanceof BookScrollContentView) {
            BookScrollContentView view = (BookScrollContentView) child;
            anchorChapter = view.getDurChapterIndex();
            anchorPage = view.getDurPageIndex();
            offset = mPageMode ? child.getLeft() : child.getTop();
        }
        List<int[]> old = new ArrayList<>(mSlots);
        buildSlots(anchorChapter);
        mAdapter.notifyDataSetChanged();
        if (!sameSlots(old, mSlots)) {
            scrollToSlot(findSlot(anchorChapter, anchorPage), offset);
        }
        post(this::checkDur);
    }

    private void buildSlots(int anchorChapter) {
        mSlots.clear();
        for (int chapter = mFirstChapter; chapter <= mLastChapter && chapter >= 0; chapter++) {
            // A chapter above the page on screen is entered from its end.
            mSlots.addAll(chapterSlots(chapter, chapter < anchorChapter ? BaseBookContentView.DUR_PAGE_INDEX_END : BaseBookContentView.DUR_PAGE_INDEX_BEGIN));
        }
    }

    /**
     * One item a page, or a single loading item (entered at the given sentinel) while the
     * chapter's text is not here.
     */
    private List<int[]> chapterSlots(int chapter, int sentinel) {
        List<int[]> slots = new ArrayList<>();
        int pageAll = mLoadDataListener != null ? mLoadDataListener.getPageAll(chapter) : 0;
        if (pageAll > 0) {
            for (int page = 0; page < pageAll; page++) {
                slots.add(new int[]{chapter, page});
            }
        } else {
            slots.add(new int[]{chapter, sentinel});
        }
        return slots;
    }

    private static boolean sameSlots(List<int[]> a, List<int[]> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i)[0] != b.get(i)[0] || a.get(i)[1] != b.get(i)[1]) {
                return false;
            }
        }
        return true;
    }

    private int findSlot(int chapter, int page) {
        int base = -1;
        int count = 0;
        for (int i = 0; i < mSlots.size(); i++) {
            if (mSlots.get(i)[0] == chapter) {
                if (base < 0) {
                    base = i;
                }
                count++;
            }
        }
        if (base < 0) {
            return 0;
        }
        if (page == BaseBookContentView.DUR_PAGE_INDEX_END) {
            return base + count - 1;
        }
        return page >= 0 ? base + Math.min(page, count - 1) : base;
    }

    private void scrollToSlot(int position, int offset) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && position >= 0 && position < mSlots.size()) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BookScrollContentView view = new BookScrollContentView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mPageMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPageMode(mPageMode);
            view.setLoadDataListener(mLoadDataListener, ContentSwitchScrollView.this);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] slot = mSlots.get(position);
            BookScrollContentView view = (BookScrollContentView) holder.itemView;
            view.setAutoLockStatus(mAutoLockStatus);
            // Pages are asked for one by one as they come into view; the type is not used.
            view.loadData(mLoadDataListener != null ? mLoadDataListener.getBookId() : null, slot[0], slot[1], 0);
            // In scroll mode a page still loading, and the unlock page of a locked chapter, are a
            // screen high, so they are the page on screen while they are read.
            boolean fullScreen = !mPageMode && (!isLoaded(slot[0]) || view.getLockStatus());
            view.setMinimumHeight(fullScreen ? mRecyclerView.getHeight() : 0);
        }

        @Override
        public int getItemCount() {
            return mSlots.size();
        }
    }
}
