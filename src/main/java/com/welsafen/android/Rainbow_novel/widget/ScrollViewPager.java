package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty, full-width touch surface laid over the top of the book details screen. The screen
 * gives it an OnTouchListener that hands every event to the narrow cover ViewPager under it, so a
 * swipe anywhere across the top turns the covers, not only a swipe on the middle cover.
 */
public class ScrollViewPager extends FrameLayout {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
