package com.welsafen.android.Rainbow_novel.util;

import android.os.SystemClock;

/**
 * Guards actions against double taps.
 */
public class ClickUtils {

    /**
     * Taps closer together than this are treated as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = 0;

    /**
     * True for a tap that comes at least a second after the last accepted one (and records it);
     * false for a repeat inside that second. The window is shared by every caller.
     */
    public static synchronized boolean isNoFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
