package com.welsafen.android.Rainbow_novel.view.interfaces;

import android.view.MotionEvent;

/**
 * Receives the touch events its activity dispatches, while registered with that activity.
 */
public interface MyTouchListener {

    void onTouchEvent(MotionEvent event);
}
