/*
 * Single-method callback that takes a touch event and returns a boolean verdict for it.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.view.MotionEvent;

public interface ReadClickCheckListener {

    boolean isClickView(MotionEvent event);
}
