package com.selvenor.app;

import android.content.Context;
import android.text.TextUtils;

/**
 * Holds the application context for the com.selvenor helpers (ImageLoadHelper reads it once, when
 * it is first used), so the app must call init from Application.onCreate before any of them runs.
 * The debug flag the app passes changes nothing here.
 */
public class BaseApplication {

    private static Context sContext;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The address of an image at the size it is shown: the width and height in pixels are added to
     * the image URL as the w and h query parameters, so the image host can send a scaled copy.
     * An empty URL, or a size that is not positive, leaves the URL as it is.
     */
    public static String getImgUrl(int width, int height, String url) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
