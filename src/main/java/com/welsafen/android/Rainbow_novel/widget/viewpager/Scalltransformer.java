/*
 * Scales each ViewPager page down as it leaves the centre, from full size at position 0 to 0.8 at
 * position ±1 and beyond, equally in X and Y.
 */
package com.welsafen.android.Rainbow_novel.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Scalltransformer implements ViewPager.PageTransformer {

    private float MINSCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        //page就是ViewPager里面的每个item数据，position是指当前item离[完全展示]的位置相差多少
        page.setScaleY((position > 1 || position < -1) ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
        // Example: position -0.25 gives 0.8 + 0.75 × 0.2 = 0.95.
        page.setScaleX((position > 1 || position < -1) ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
    }
}
