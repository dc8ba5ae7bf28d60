package com.welsafen.android.Rainbow_novel.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Google Play links.
 */
public class GoogleUtils {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * Opens this app's page in the Play Store app, to rate it. Without the Play Store the page
     * opens in the browser instead.
     */
    public static void jumpToGooglePlay(Activity activity) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(PLAY_STORE_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            try {
                activity.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // Neither the store nor a browser is installed: nothing to open.
            }
        }
    }
}
