/*
 * Abstract reader page container, a FrameLayout whose implementations load and show one page of a
 * book chapter. They report loading, error and lock states, and expose the current chapter, page,
 * totals and read progress. Data arrives through loadData and updateData, with listeners
 * registered by setLoadDataListener, and release is the teardown hook.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseBookContentView extends FrameLayout {
    /**
     * Negative sentinel codes, each distinct from the others.
     */
    public final static int DUR_PAGE_INDEX_BEGIN = -1;
    public final static int DUR_PAGE_INDEX_END = -2;
    public final static int DUR_PAGE_READ_PROGRESS = -3;
    /**
     * Public and mutable, and set to the creation time in milliseconds, so views created in
     * different milliseconds get different tags. updateData takes a qTag argument of the same long
     * type.
     */
    public long qTag = System.currentTimeMillis();

    public BaseBookContentView(@NonNull Context context) {
        super(context);
    }

    public BaseBookContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBookContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseBookContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void setLoadDataListener(final LoadDataListener loadDataListener, final SetDataListener setDataListener);

    public abstract void loadData(String bookId, int chapterIndex, int pageIndex, int loadDataType);

    public abstract void updateData(long qTag, String bookId, PageViewData pageViewData, int durChapterIndex, int pageIndex, int pageAll, int chapterAll);

    public abstract String readContent();

    public abstract boolean isShowContent();

    public abstract void finishLoading();

    public abstract void loadError();

    public abstract void loading();

    public abstract boolean isAutoLockStatus();

    public abstract boolean getLockStatus();

    public abstract int getPageScrollDistance();

    public abstract ContentPageView getPageContent();

    public abstract int getDurPageIndex();

    public abstract int getDurChapterIndex();

    public abstract float getDurReadProgress();

    public abstract int getChapterAll();

    public abstract int getPageAll();

    public abstract PageViewData getPageViewData();

    public abstract void setAutoLockStatus(boolean isAutoLockStatus);

    public abstract void release();
}
