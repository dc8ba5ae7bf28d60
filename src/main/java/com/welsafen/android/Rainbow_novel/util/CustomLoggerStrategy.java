package com.welsafen.android.Rainbow_novel.util;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * Writes the logger's formatted lines to logcat with the priority and tag the logger gives.
 */
public class CustomLoggerStrategy implements LogStrategy {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
