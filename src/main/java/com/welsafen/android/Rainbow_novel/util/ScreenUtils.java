package com.welsafen.android.Rainbow_novel.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size and the brightness of the app's windows.
 */
public class ScreenUtils {

    /**
     * Window brightness while night mode is on (0 is the darkest, 1 the brightest).
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Night mode on dims the activity's window; off gives the brightness back to the system
     * setting.
     */
    public static void setIsNight(boolean isNight, Activity activity) {
        setWindowBrightness(activity, isNight ? NIGHT_BRIGHTNESS
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    /**
     * Sets the activity's window brightness from the reader's brightness setting, 0 to 100
     * (100 being full brightness).
     */
    public static void changeAppBrightness(Activity activity, int brightness) {
        setWindowBrightness(activity, brightness / 100f);
    }

    private static void setWindowBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }
}
