package com.welsafen.android.Rainbow_novel.util;

import android.content.pm.PackageManager;

import com.welsafen.android.Rainbow_novel.base.MyApplication;

/**
 * Questions about the system the app runs on.
 */
public class OSUtils {

    /**
     * True when the app with this package name is installed.
     */
    public static boolean checkInstall(String packageName) {
        try {
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
