/*
 * Abstract FrameLayout that holds book content views and exposes the current one through
 * getDurContentView. Implementations accept load and limit listeners, start from setInitData's
 * chapter and page position, report init through a listener, and save progress and release on
 * request.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseSwitchContentView extends FrameLayout {
    public BaseSwitchContentView(@NonNull Context context) {
        super(context);
    }

    public BaseSwitchContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwitchContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSwitchContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes only a LoadDataListener, unlike BaseBookContentView, which also takes a
     * SetDataListener.
     */
    public abstract void setLoadDataListener(LoadDataListener loadDataListener);

    public abstract void setLoadLimitListener(OnLoadLimitListener loadLimitListener);

    public abstract void setInitData(int durChapterIndex, int durPageIndex, int chapterAll);

    public abstract BaseBookContentView getDurContentView();

    public abstract int getDurHeight();

    /**
     * Reports initialisation through the given OnBookReadInitListener instead of a return value.
     */
    public abstract void bookReadInit(OnBookReadInitListener onBookReadInitListener);

    public abstract void loadError();

    public abstract void startLoading();

    public abstract boolean isAutoLockStatus();

    public abstract void setAutoLockStatus(boolean isAutoLockStatus);

    public abstract void saveReaderProgress();

    public abstract void release();
}
