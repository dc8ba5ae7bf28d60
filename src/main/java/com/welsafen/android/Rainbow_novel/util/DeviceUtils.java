package com.welsafen.android.Rainbow_novel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.selvenor.tool.PhoneUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Device and app version information.
 */
public class DeviceUtils {

    /**
     * The app's version code, 0 if the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's version name, "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * What the requests tell the server about the device, as JSON: deviceNo, platform "Android",
     * osVersion, brand, model, appVersion, versionCode, language and the screen size in pixels
     * ("1080x2340") of the activity on screen. With no activity on screen yet it is "", so the
     * caller asks again later.
     */
    public static String getDeviceInfo(Context context, Activity activity) {
        if (activity == null) {
            return "";
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceNo", PhoneUtils.getUniqueId(context));
        info.put("platform", "Android");
        info.put("osVersion", getSystemVersion());
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("appVersion", getVersionName(context));
        info.put("versionCode", getVersion(context));
        info.put("language", Locale.getDefault().toString());
        info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        return GsonUtil.GsonString(info);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
