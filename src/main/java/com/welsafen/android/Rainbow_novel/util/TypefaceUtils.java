package com.welsafen.android.Rainbow_novel.util;

import android.widget.TextView;

import com.welsafen.android.Rainbow_novel.base.MyApplication;

/**
 * Applies the app's own typeface (the reading font loaded at start-up) to prices and balances.
 */
public class TypefaceUtils {

    public static void setTypeface(TextView textView) {
        textView.setTypeface(MyApplication.getContext().getReadTypeFace());
    }
}
