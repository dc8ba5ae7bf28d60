package com.welsafen.android.Rainbow_novel.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown in whole seconds on the main thread. Every interval it reports the time left split
 * into days, hours, minutes and seconds (onNext), starting right away with the full time; at
 * zero it calls onComplete once. The time left is measured against the clock, so a late tick
 * does not stretch the countdown. cancel() stops it without onComplete.
 */
public class CustomCountDownTimer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mTotalSeconds;
    private final long mIntervalMillis;
    private OnCountDownCallback mCallback;
    private long mEndTime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long leftMillis = mEndTime - SystemClock.elapsedRealtime();
            if (leftMillis <= 0) {
                mRunning = false;
                if (mCallback != null) {
                    mCallback.onComplete();
                }
                return;
            }
            // Rounded up, so the last second shows 1 rather than 0.
            long left = (leftMillis + 999) / 1000;
            if (mCallback != null) {
                mCallback.onNext(left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60);
            }
            mHandler.postDelayed(this, Math.min(mIntervalMillis, leftMillis));
        }
    };

    /**
     * @param totalSeconds     the time to count down, in seconds
     * @param intervalSeconds  seconds between two onNext calls
     */
    public CustomCountDownTimer(long totalSeconds, long intervalSeconds) {
        mTotalSeconds = totalSeconds;
        mIntervalMillis = intervalSeconds * 1000;
    }

    public void setCallback(OnCountDownCallback callback) {
        mCallback = callback;
    }

    /**
     * Starts (or restarts) from the full time.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + mTotalSeconds * 1000;
        mRunning = true;
        mTick.run();
    }

    public void cancel() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public interface OnCountDownCallback {

        /**
         * The time left: whole days, then the hours, minutes and seconds beyond them.
         */
        void onNext(long uDay, long uHour, long uMinute, long uSecond);

        void onComplete();
    }

    /**
     * A callback for those who only need the end.
     */
    public abstract static class OnAbstractCountDown implements OnCountDownCallback {

        @Override
        public void onNext(long uDay, long uHour, long uMinute, long uSecond) {
        }
    }
}
