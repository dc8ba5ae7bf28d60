package com.welsafen.android.Rainbow_novel.reader.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/**
 * The page-mode reader's surface. Its PageLoader draws the current page on it. A tap on the left
 * third or a swipe to the right turns back, a tap on the right third or a swipe to the left turns
 * forward, and a tap in the middle is a click (the reader opens its menu).
 */
public class PageView extends View {
    private PageLoader mPageLoader;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setPageLoader(PageLoader pageLoader) {
        mPageLoader = pageLoader;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader != null) {
            mPageLoader.draw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mPageLoader == null) {
                    return true;
                }
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    if (dx < 0) {
                        mPageLoader.next();
                    } else {
                        mPageLoader.prev();
                    }
                } else if (event.getX() < getWidth() / 3f) {
                    mPageLoader.prev();
                } else if (event.getX() > getWidth() * 2f / 3f) {
                    mPageLoader.next();
                } else {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
