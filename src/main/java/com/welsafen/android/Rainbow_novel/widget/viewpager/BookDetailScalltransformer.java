/*
 * Scales each ViewPager page down as it leaves the centre, from full size at position 0 to 0.7 at
 * position ±1 and beyond.
 */
package com.welsafen.android.Rainbow_novel.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class BookDetailScalltransformer implements ViewPager.PageTransformer {

    private float MINSCALE = 0.7f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        //page就是ViewPager里面的每个item数据，position是指当前item离[完全展示]的位置相差多少
        page.setScaleY(position > 1 || position < -1 ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
        // Uses the same formula as Y so pages shrink evenly; position 0.5 gives 0.7 + 0.5 × 0.3 =
        // 0.85.
        page.setScaleX(position > 1 || position < -1 ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
    }
}
