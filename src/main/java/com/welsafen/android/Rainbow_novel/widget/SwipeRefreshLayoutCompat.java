/*
 * Decides, per gesture, whether SwipeRefreshLayout may see the drag at all. DOWN records the start
 * point and clears the sideways flag. The first MOVE that passes the slop more across than down
 * sets the flag, and every later MOVE of that gesture returns false without calling super, so
 * children keep the events. UP and CANCEL clear the flag.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its content: the home feed holds horizontal
 * pagers and lists, and a drag that moves more across than down must turn those, not start a
 * refresh.
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDraggingSideways;

    public SwipeRefreshLayoutCompat(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDraggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways, super never sees its remaining moves, so no
                // refresh can start partway through.
                if (mDraggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Needs both: e.g. slop 8, dx 30, dy 10 is sideways; dx 30, dy 30 is not, and a 6
                // px sideways twitch is not either.
                if (dx > mTouchSlop && dx > dy) {
                    mDraggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggingSideways = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
