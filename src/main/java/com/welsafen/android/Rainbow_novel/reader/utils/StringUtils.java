/*
 * Formats a millisecond timestamp with a pattern in the device locale and time zone, using a new
 * formatter on each call.
 */
package com.welsafen.android.Rainbow_novel.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * 将时间戳转换为指定格式的日期字符串
     */
    public static String dateConvert(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }
}
