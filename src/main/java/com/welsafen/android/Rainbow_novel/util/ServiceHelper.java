package com.welsafen.android.Rainbow_novel.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Questions about the app's own process and tasks.
 */
public class ServiceHelper {

    /**
     * True when a process of this name (the app's main process is named after its package) is
     * running.
     */
    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when one of the app's tasks holds an activity of this class.
     */
    public static boolean isExsitMianActivity(Context context, Class<?> activity) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName target = new ComponentName(context, activity);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (target.equals(info.baseActivity) || target.equals(info.topActivity)) {
                return true;
            }
        }
        return false;
    }
}
