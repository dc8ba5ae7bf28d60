/*
 * Shows one reader page. loadData records which chapter and page this view stands for and asks the
 * load listener for it. The listener answers with updateData, which sizes the text area, decides
 * whether the unlock panel or the end buttons appear under the last page, and reports back through
 * the set-data listener. While there is no page, loading and loadError show a status text instead,
 * and finishLoading swaps the page back in; each of these also sets mState. release clears the
 * data and hides both the page and the status text, so a recycled view shows nothing.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.CommentBtnView;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.FunctionView;

/**
 * One page of the reader in ContentSwitchScrollView's list: the page's lines, and under the last
 * page of a chapter either the unlock panel (locked chapter) or the function and comment buttons.
 * In scroll mode the page is as tall as its lines; in page mode it fills the screen.
 */
public class BookScrollContentView extends BaseBookContentView {
    /**
     * Height the function and comment buttons take under the text (two 44dp rows with their 8dp
     * margins, view_book_scroll_content).
     */
    private static final int END_BLOCK_DP = 112;

    /**
     * isShowContent and isLoadError read these states; only STATE_CONTENT counts as showing a
     * page.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_CONTENT = 3;

    private LinearLayout mLlPage;
    private ContentPageView mPageContent;
    private UnLockChapterView mUnLockView;
    private FunctionView mFunctionView;
    private CommentBtnView mCommentBtnView;
    private TextView mTvStatus;

    private LoadDataListener mLoadDataListener;
    private SetDataListener mSetDataListener;
    private boolean mPageMode;
    /**
     * Starts at NONE, with the page hidden, until loading, loadError or an accepted updateData
     * sets it.
     */
    private int mState = STATE_NONE;
    private boolean mAutoLockStatus;

    /**
     * Null until updateData accepts an answer; while it is null, readContent returns "",
     * getLockStatus returns false and getPageScrollDistance returns 0.
     */
    private PageViewData mPageViewData;
    private int mDurChapterIndex = -1;
    private int mDurPageIndex = DUR_PAGE_INDEX_BEGIN;
    private int mPageAll;
    private int mChapterAll;
    private int mLoadDataType;

    public BookScrollContentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BookScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_book_scroll_content, this, true);
        mLlPage = findViewById(R.id.ll_page);
        mPageContent = findViewById(R.id.page_content);
        mUnLockView = findViewById(R.id.unLockView);
        mFunctionView = findViewById(R.id.read_function_view);
        mCommentBtnView = findViewById(R.id.read_comment_btn_view);
        mTvStatus = findViewById(R.id.tv_page_status);
        mTvStatus.setTextColor(getResources().getColor(ReaderSettingUtils.getInstance(context).getReadNightMode()
                ? R.color.reader_text_night : R.color.reader_text_day));
        mLlPage.setVisibility(GONE);
    }

    /**
     * Converts END_BLOCK_DP to pixels for the current display; at density 3 this is 336px.
     */
    static int getEndBlockHeight(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, END_BLOCK_DP, context.getResources().getDisplayMetrics());
    }

    /**
     * Page mode: the page fills its parent and the buttons sit at its bottom. Scroll mode: the
     * page is as tall as its content.
     */
    void setPageMode(boolean pageMode) {
        mPageMode = pageMode;
        ViewGroup.LayoutParams params = mLlPage.getLayoutParams();
        // Only the outer layout changes here. updateData sets the text area's own height from the
        // mode, so a mode change takes full effect only after the next updateData.
        params.height = pageMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mLlPage.setLayoutParams(params);
    }

    boolean isLoadError() {
        return mState == STATE_ERROR;
    }

    @Override
    public void setLoadDataListener(LoadDataListener loadDataListener, SetDataListener setDataListener) {
        mLoadDataListener = loadDataListener;
        mSetDataListener = setDataListener;
    }

    @Override
    public void loadData(String bookId, int chapterIndex, int pageIndex, int loadDataType) {
        mDurChapterIndex = chapterIndex;
        mDurPageIndex = pageIndex;
        mLoadDataType = loadDataType;
        // Dropping the old data makes the view read as unlocked and empty until the answer
        // arrives. mState is left as it was.
        mPageViewData = null;
        if (mLoadDataListener != null) {
            mLoadDataListener.loadData(this, chapterIndex, pageIndex, loadDataType);
        }
    }

    @Override
    public void updateData(long qTag, String bookId, PageViewData pageViewData, int durChapterIndex, int pageIndex, int pageAll, int chapterAll) {
        // An answer to an older request of this view is dropped.
        if (qTag != this.qTag) {
            return;
        }
        mPageViewData = pageViewData;
        mDurChapterIndex = durChapterIndex;
        mDurPageIndex = pageIndex;
        mPageAll = pageAll;
        mChapterAll = chapterAll;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPageContent.getLayoutParams();
        // In page mode, height 0 with weight 1 lets the text take all the space the buttons below
        // leave free. In scroll mode the text area is exactly the laid-out page height.
        if (mPageMode) {
            params.height = 0;
            params.weight = 1;
        } else {
            params.height = pageViewData.pageHeight;
            params.weight = 0;
        }
        mPageContent.setLayoutParams(params);
        mPageContent.setPageViewData(pageViewData);

        // getLockStatus reads mPageViewData, so this must come after the assignment above.
        boolean locked = getLockStatus();
        // The unlock panel shows only under the last page of a locked chapter, and the end buttons
        // only under the last page of an open one, so the two never appear together.
        mUnLockView.setVisibility(locked && pageViewData.isLastPage ? VISIBLE : GONE);
        if (locked) {
            mUnLockView.setPageData(pageViewData);
            // The flag is applied again because the panel has just received new page data.
            mUnLockView.setAutoUnLockChapter(mAutoLockStatus);
        }
        boolean showEnd = pageViewData.isLastPage && !locked;
        mFunctionView.setVisibility(showEnd ? VISIBLE : GONE);
        mCommentBtnView.setVisibility(showEnd ? VISIBLE : GONE);
        if (showEnd) {
            mFunctionView.setPageData(pageViewData);
            mCommentBtnView.setPageData(pageViewData);
        }
        // This runs before the callback so that the listener already sees isShowContent as true.
        finishLoading();
        if (mSetDataListener != null) {
            // The content type is 1 when locked and 0 otherwise. Progress is a whole percent: page
            // index 2 of 5 pages gives (3 / 5) * 100 = 60.
            mSetDataListener.setDataFinish(this, mLoadDataType, locked ? 1 : 0, pageAll, pageIndex, (int) (getDurReadProgress() * 100));
        }
    }

    @Override
    public String readContent() {
        if (mPageViewData == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (LineView line : mPageViewData.lineViews) {
            // Lines are joined by single newlines with none at the end, so a page with no lines
            // gives "".
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line.text);
        }
        return builder.toString();
    }

    @Override
    public boolean isShowContent() {
        return mState == STATE_CONTENT;
    }

    @Override
    public void finishLoading() {
        mState = STATE_CONTENT;
        mTvStatus.setVisibility(GONE);
        mLlPage.setVisibility(VISIBLE);
    }

    @Override
    public void loadError() {
        mState = STATE_ERROR;
        mLlPage.setVisibility(GONE);
        mTvStatus.setText(R.string.reader_load_error);
        mTvStatus.setVisibility(VISIBLE);
    }

    @Override
    public void loading() {
        mState = STATE_LOADING;
        mLlPage.setVisibility(GONE);
        mTvStatus.setText(R.string.reader_loading);
        mTvStatus.setVisibility(VISIBLE);
    }

    @Override
    public boolean isAutoLockStatus() {
        return mAutoLockStatus;
    }

    /**
     * Locked means the text shown is the preview of a paid chapter not yet unlocked.
     */
    @Override
    public boolean getLockStatus() {
        // The chapter counts as locked only when isPayment is 1 and it is not unlocked; a page
        // without chapter data counts as unlocked.
        return mPageViewData != null && mPageViewData.getChapterData() != null
                && mPageViewData.getChapterData().getIsPayment() == 1 && !mPageViewData.getChapterData().isUnlockStatus();
    }

    @Override
    public int getPageScrollDistance() {
        return mPageViewData != null ? mPageViewData.pageHeight : 0;
    }

    @Override
    public ContentPageView getPageContent() {
        return mPageContent;
    }

    @Override
    public int getDurPageIndex() {
        return mDurPageIndex;
    }

    @Override
    public int getDurChapterIndex() {
        return mDurChapterIndex;
    }

    /**
     * Share of the chapter read up to the end of this page, 0 to 1.
     */
    @Override
    public float getDurReadProgress() {
        // Page index 4 of 10 gives 0.5, and the last page gives 1. With no page count the result
        // is 0.
        return mPageAll > 0 ? (mDurPageIndex + 1f) / mPageAll : 0f;
    }

    @Override
    public int getChapterAll() {
        return mChapterAll;
    }

    @Override
    public int getPageAll() {
        return mPageAll;
    }

    @Override
    public PageViewData getPageViewData() {
        return mPageViewData;
    }

    @Override
    public void setAutoLockStatus(boolean isAutoLockStatus) {
        mAutoLockStatus = isAutoLockStatus;
        // This is applied to the panel at once, even while it is hidden, so an unlock panel
        // already on screen updates.
        mUnLockView.setAutoUnLockChapter(isAutoLockStatus);
    }

    @Override
    public void release() {
        // Unlike loading or loadError, this hides the status text too, leaving the view blank
        // until loadData and a new answer arrive.
        mPageViewData = null;
        mPageContent.setPageViewData(null);
        mState = STATE_NONE;
        mLlPage.setVisibility(GONE);
        mTvStatus.setVisibility(GONE);
    }
}
