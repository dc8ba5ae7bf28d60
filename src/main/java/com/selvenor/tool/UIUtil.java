package com.selvenor.tool;

import android.content.Context;

/**
 * @desc 尺寸换算
 */
public class UIUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The same conversion as dp2px; callers use both names.
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
