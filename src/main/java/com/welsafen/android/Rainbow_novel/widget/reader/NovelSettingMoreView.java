/*
 * Inflates view_novel_setting_more into itself and sends the taps on its three rows to the one
 * listener set through setAutoUnLockChapterListener. A tap does nothing while no listener is set.
 * Whether the sheet is open is held only in the view's visibility: show, dismiss and isShowing all
 * write or read it.
 */
package com.welsafen.android.Rainbow_novel.widget.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * The reader's "more" sheet: auto-unlock of the next chapters, share, and the book's details. The
 * auto-unlock switch only shows the state the reader sets (setAutoUnLockChapter, from the server's
 * answer); a tap on its row asks the reader to toggle it (onAutoLock).
 */
public class NovelSettingMoreView extends FrameLayout {

    /**
     * One listener receives the taps on all three rows, not only on the auto-unlock row.
     */
    public interface AutoUnLockChapter {
        void onAutoLock();

        void onShare();

        void onAbout();
    }

    private final SwitchCompat mSwAutoUnlock;
    private AutoUnLockChapter mAutoUnLockChapter;

    public NovelSettingMoreView(@NonNull Context context) {
        this(context, null);
    }

    public NovelSettingMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_novel_setting_more, this, true);
        mSwAutoUnlock = findViewById(R.id.sw_auto_unlock);
        // The click is taken on the whole row. This handler does not change the switch; it only
        // reports the tap, and the switch changes when setAutoUnLockChapter is called.
        findViewById(R.id.ll_more_auto_unlock).setOnClickListener(v -> {
            if (mAutoUnLockChapter != null) {
                mAutoUnLockChapter.onAutoLock();
            }
        });
        findViewById(R.id.tv_more_share).setOnClickListener(v -> {
            if (mAutoUnLockChapter != null) {
                mAutoUnLockChapter.onShare();
            }
            // Share hides the sheet whether or not a listener is set. The other two rows leave it
            // open.
            dismiss();
        });
        findViewById(R.id.tv_more_about).setOnClickListener(v -> {
            if (mAutoUnLockChapter != null) {
                mAutoUnLockChapter.onAbout();
            }
        });
    }

    public void setAutoUnLockChapterListener(AutoUnLockChapter autoUnLockChapter) {
        mAutoUnLockChapter = autoUnLockChapter;
    }

    /**
     * Returns the state the switch shows, which is whatever setAutoUnLockChapter last put there.
     */
    public boolean isAutoUnLockChapter() {
        return mSwAutoUnlock.isChecked();
    }

    public void setAutoUnLockChapter(boolean autoUnLockChapter) {
        mSwAutoUnlock.setChecked(autoUnLockChapter);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
