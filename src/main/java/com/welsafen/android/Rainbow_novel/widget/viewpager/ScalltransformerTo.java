/*
 * Applies a linear shrink to ViewPager pages, from full size at position 0 down to 0.8 at position
 * ±1 and beyond. The isFirst flag is set on the first call and only chooses between two branches
 * that compute the same scales, so every call gives the same result for the same position.
 */
package com.welsafen.android.Rainbow_novel.widget.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScalltransformerTo implements ViewPager.PageTransformer {
    private ViewPager boundViewPager;
    private int offscreenPageLimit;
    private boolean isFirst = false;
    private float MINSCALE = 0.8f;

    public ScalltransformerTo(@NonNull ViewPager viewPager) {
        this.boundViewPager = viewPager;
        // Read once here, so later changes to the pager's offscreen limit are not reflected in
        // this field.
        offscreenPageLimit = viewPager.getOffscreenPageLimit();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        //page就是ViewPager里面的每个item数据，position是指当前item离[完全展示]的位置相差多少
        if (!isFirst){
            page.setScaleY((position > 1 || position < -1) ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
            page.setScaleX((position > 1 || position < -1) ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
            isFirst = true;
        }else {
            page.setScaleY((position > 1 || position < -1) ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
            // Example: position 0.5 gives 0.8 + 0.5 × 0.2 = 0.9.
            page.setScaleX((position > 1 || position < -1) ? MINSCALE : position < 0 ? MINSCALE + (position + 1) * (1 - MINSCALE) : MINSCALE + (1 - position) * (1 - MINSCALE));
        }

    }
}
