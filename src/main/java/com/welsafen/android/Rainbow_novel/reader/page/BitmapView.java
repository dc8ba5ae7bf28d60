/*
 * Plain holder pairing a TouchBitmap with source and destination rectangles and vertical bounds.
 */
package com.welsafen.android.Rainbow_novel.reader.page;

import android.graphics.Rect;

/**
 * 封装的bitmap,但是没有定义属于自身的draw方法
 */
public class BitmapView {
    public TouchBitmap bitmap;
    public Rect srcRect;
    public Rect destRect;
    public int top,bottom;
}
