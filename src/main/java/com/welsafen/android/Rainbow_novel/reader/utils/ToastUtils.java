/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.welsafen.android.Rainbow_novel.reader.utils;

import android.widget.Toast;

import com.welsafen.android.Rainbow_novel.base.MyApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
