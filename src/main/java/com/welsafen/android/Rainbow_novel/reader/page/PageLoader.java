package com.welsafen.android.Rainbow_novel.reader.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.reader.bean.BookRecordBean;
import com.welsafen.android.Rainbow_novel.reader.bean.CollBookBean;
import com.welsafen.android.Rainbow_novel.reader.helper.DaoDbHelper;
import com.welsafen.android.Rainbow_novel.view.newreader.ContentPageView;
import com.welsafen.android.Rainbow_novel.view.newreader.PageViewData;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Page engine of the page-mode reader: the book's chapters (TxtChapter), the pages of the current
 * chapter laid out for the PageView's size (the same layout as the scroll reader,
 * ContentPageView.layoutChapter) from the chapter file the subclass reads, turning page by page
 * and into the chapter before or after at the ends, and the reading record (BookRecordBean).
 * Chapters that are not on disk leave the state at STATUS_LOADING until openChapter() is called
 * again once they have been fetched (through OnPageChangeListener.requestChapters).
 */
public abstract class PageLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    /**
     * Page to show once the current chapter is laid out: its last page when entered from the
     * chapter after it.
     */
    private static final int PAGE_LAST = -1;

    public interface OnPageChangeListener {
        /**
         * The catalogue is ready.
         */
        void onCategoryFinish(List<TxtChapter> chapters);

        /**
         * These chapters are not on disk (or only as a locked preview): fetch and save them.
         */
        void requestChapters(List<TxtChapter> requestChapters);
    }

    protected CollBookBean mCollBook;
    protected List<TxtChapter> mChapters = new ArrayList<>();
    protected boolean mChapterListLoaded;
    protected OnPageChangeListener mCategoryListener;
    protected int mCurChapterIndex;
    protected int mLoadState = STATUS_LOADING;

    private final PageView mPageView;
    private final Paint mStatusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PageViewData> mCurPageList;
    private int mCurPagePos;
    private int mPendingPagePos;
    private boolean mChapterOpen;

    public PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        Context context = pageView.getContext();
        ContentPageView.initPaint(context);
        mStatusPaint.setTextAlign(Paint.Align.CENTER);
        mStatusPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 14);
        mStatusPaint.setColor(ContextCompat.getColor(context, ReaderSettingUtils.getInstance(context).getReadNightMode()
                ? R.color.reader_text_night : R.color.reader_text_day));
        BookRecordBean record = DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().load(collBook.get_id());
        if (record != null) {
            mCurChapterIndex = record.getChapter();
            mPendingPagePos = record.getPagePos();
        }
        pageView.setPageLoader(this);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mCategoryListener = listener;
        if (mChapterListLoaded) {
            listener.onCategoryFinish(mChapters);
        }
    }

    /**
     * Rebuilds mChapters from the book and reports it (onCategoryFinish).
     */
    public abstract void refreshChapterList();

    public abstract void openBook();

    protected abstract boolean isChapterCached(TxtChapter chapter);

    /**
     * Reads a saved chapter; null when there is no file.
     */
    protected abstract ReaderChapter readChapterFile(TxtChapter chapter) throws Exception;

    public boolean isChapterOpen() {
        return mChapterOpen;
    }

    /**
     * Shows the current chapter, or the loading/empty state while it (or the catalogue) is not
     * here.
     */
    public void openChapter() {
        if (!mChapterListLoaded) {
            mLoadState = STATUS_LOADING;
        } else if (mChapters.isEmpty()) {
            mLoadState = STATUS_EMPTY;
        } else {
            if (mCurChapterIndex >= mChapters.size()) {
                mCurChapterIndex = mChapters.size() - 1;
            }
            mChapterOpen = true;
            prepareCurrentPage();
        }
        mPageView.invalidate();
    }

    boolean prepareCurrentPage() {
        return loadCurrentChapterPages();
    }

    /**
     * Moves to the chapter after the current one, at its first page.
     */
    boolean prepareForwardPage() {
        if (mCurChapterIndex + 1 >= mChapters.size()) {
            return false;
        }
        mCurChapterIndex++;
        mPendingPagePos = 0;
        loadCurrentChapterPages();
        return true;
    }

    /**
     * Moves to the chapter before the current one, at its last page.
     */
    boolean prepareBackwardPage() {
        if (mCurChapterIndex <= 0) {
            return false;
        }
        mCurChapterIndex--;
        mPendingPagePos = PAGE_LAST;
        loadCurrentChapterPages();
        return true;
    }

    /**
     * Turns to the next page; returns false at the end of the book.
     */
    boolean next() {
        if (mLoadState == STATUS_FINISH && mCurPageList != null && mCurPagePos < mCurPageList.size() - 1) {
            mCurPagePos++;
            mPageView.invalidate();
            return true;
        }
        boolean moved = mChapterListLoaded && prepareForwardPage();
        mPageView.invalidate();
        return moved;
    }

    /**
     * Turns to the previous page; returns false at the start of the book.
     */
    boolean prev() {
        if (mLoadState == STATUS_FINISH && mCurPageList != null && mCurPagePos > 0) {
            mCurPagePos--;
            mPageView.invalidate();
            return true;
        }
        boolean moved = mChapterListLoaded && prepareBackwardPage();
        mPageView.invalidate();
        return moved;
    }

    void onSizeChanged(int width, int height) {
        if (mChapterOpen && mLoadState == STATUS_FINISH) {
            mPendingPagePos = mCurPagePos;
            loadCurrentChapterPages();
            mPageView.invalidate();
        }
    }

    void draw(Canvas canvas, int width, int height) {
        if (mLoadState == STATUS_FINISH && mCurPageList != null && !mCurPageList.isEmpty()) {
            int padding = ContentPageView.getPagePadding(mPageView.getContext());
            ContentPageView.drawLines(canvas, mCurPageList.get(mCurPagePos), padding, padding);
            canvas.drawText((mCurPagePos + 1) + "/" + mCurPageList.size(), width - padding * 2, height - padding / 2f, mStatusPaint);
            return;
        }
        int textRes = mLoadState == STATUS_ERROR ? R.string.reader_load_error
                : mLoadState == STATUS_LOADING ? R.string.reader_loading : 0;
        if (textRes != 0) {
            canvas.drawText(mPageView.getContext().getString(textRes), width / 2f, height / 2f, mStatusPaint);
        }
    }

    /**
     * Saves the chapter and page being read.
     */
    public void saveRecord() {
        if (mCollBook == null || mChapters.isEmpty()) {
            return;
        }
        DaoDbHelper.getInstance().getSession().getBookRecordBeanDao()
                .insertOrReplace(new BookRecordBean(mCollBook.get_id(), mCurChapterIndex, mCurPagePos));
    }

    /**
     * Lays the current chapter out from its file; leaves STATUS_LOADING when there is no file yet,
     * STATUS_ERROR when it cannot be read.
     */
    private boolean loadCurrentChapterPages() {
        mCurPageList = null;
        if (mCurChapterIndex < 0 || mCurChapterIndex >= mChapters.size()) {
            mLoadState = STATUS_EMPTY;
            return false;
        }
        TxtChapter chapter = mChapters.get(mCurChapterIndex);
        ReaderChapter readerChapter;
        try {
            readerChapter = isChapterCached(chapter) ? readChapterFile(chapter) : null;
        } catch (Exception e) {
            mLoadState = STATUS_ERROR;
            return false;
        }
        if (readerChapter == null) {
            mLoadState = STATUS_LOADING;
            return false;
        }
        String text;
        try {
            text = readAll(readerChapter.mReader);
        } catch (IOException e) {
            mLoadState = STATUS_ERROR;
            return false;
        }
        Context context = mPageView.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = ContentPageView.getPagePadding(context);
        int width = (mPageView.getWidth() > 0 ? mPageView.getWidth() : metrics.widthPixels) - padding * 2;
        int height = (mPageView.getHeight() > 0 ? mPageView.getHeight() : metrics.heightPixels) - padding * 2;
        boolean locked = readerChapter.isPayment == 1 && !readerChapter.unlockStatus;
        mCurPageList = ContentPageView.layoutChapter(context, chapter.title, text, width, height, locked, 0);
        mCurPagePos = mPendingPagePos == PAGE_LAST ? mCurPageList.size() - 1
                : Math.max(0, Math.min(mPendingPagePos, mCurPageList.size() - 1));
        mPendingPagePos = 0;
        mLoadState = STATUS_FINISH;
        return true;
    }

    private static String readAll(BufferedReader reader) throws IOException {
        if (reader == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line).append('\n');
        }
        reader.close();
        return builder.toString();
    }
}
