// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: requests through OkHttp
// with the callback on the main thread, written from the calls in this app with only the members
// it uses.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;


import okhttp3.OkHttpClient;

/**
 * Entry point: builders for requests sent through one shared OkHttpClient.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    /** A form POST. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Runs on the main thread. */
    void runOnMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
