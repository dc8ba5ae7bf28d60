package com.welsafen.android.Rainbow_novel.reader.page;

import android.graphics.Bitmap;

/**
 * A page drawn into a bitmap (held by BitmapView).
 */
public class TouchBitmap {
    public Bitmap bitmap;
}
