package com.welsafen.android.Rainbow_novel.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, for posting work to the UI from anywhere.
 */
public class MainHandler extends Handler {

    private static volatile MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (sInstance == null) {
            synchronized (MainHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainHandler();
                }
            }
        }
        return sInstance;
    }
}
