package com.welsafen.android.Rainbow_novel.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times for display, in the device's time zone.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String millis2String(long millis) {
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * How long ago a time in milliseconds was: "Just now" under a minute, then "N min ago",
     * "N hours ago" (1 hour ago), "N days ago" (1 day ago) within a week, and the date
     * "yyyy-MM-dd" after that.
     */
    public static String friendlyTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "Just now";
        }
        if (diff < HOUR) {
            return diff / MINUTE + " min ago";
        }
        if (diff < DAY) {
            long hours = diff / HOUR;
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        }
        if (diff < 7 * DAY) {
            long days = diff / DAY;
            return days + (days == 1 ? " day ago" : " days ago");
        }
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }
}
