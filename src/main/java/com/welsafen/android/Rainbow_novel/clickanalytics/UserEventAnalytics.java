/*
 * Sends Firebase user events and user properties. Some of them are sent only once per install,
 * which is enforced with boolean flags in the ANALYTICS_SHARED preference file. Event methods turn
 * a UserEventBean into an event name and a Bundle through the reflective getArgs, which works like
 * the one in EventClickAnalytics. The "first" variants check a flag and skip sending when it is
 * set, while analyticsUserEvent and analyticsUserProperties send on every call.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.util.SPUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 封装好的用户事件与属性统计工具类。
 */
public final class UserEventAnalytics {

    private UserEventAnalytics() {

    }

    private static Object[] getArgs(UserEventBean eventClickBean) {
        if (eventClickBean == null) return null;

        Bundle bundle = new Bundle();

        String name = null;
        Class cls = eventClickBean.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String fieldName = field.getName();
            EventName propertyName = field.getAnnotation(EventName.class);
            try {
                Object value = field.get(eventClickBean);
                if (propertyName != null) {
                    name = value.toString();
                } else if (value != null) {
                    bundle.putString(fieldName, value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return new Object[]{bundle, name};
    }

    /**
     * 统计进入APP一次打开(属性)
     */
    public static void analyticsUserFirstProperties(String name, String value) {

        // The flag key decides how often each property is sent. For the waiting_updates property
        // the key is the bare name, so it is sent once in total. For any other property the key is
        // name plus value, so each value is sent once: user_stage with "registered" uses the key
        // "user_stage_registered".
        String key;
        if (AnalyticsConstants.WAITING_UPDATES.equals(name)) {
            Date date = Calendar.getInstance(Locale.CHINA).getTime();
            // The caller's value is thrown away and replaced with today's date in the form
            // yyyy-MM-dd, for example "2024-03-05".
            value = new SimpleDateFormat("yyyy-MM-dd").format(date);
            key = name;
        } else {
            key = name + "_" + value;
        }

        SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), AnalyticsConstants.ANALYTICS_SHARED);
        // A stored true for the key means this property was already sent, so nothing is sent
        // again.
        if (spUtils.getBoolean(key)) {
            return;
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
        mFirebaseAnalytics.setUserProperty(name, value);

        // The flag is written only after the property is set, so if setUserProperty throws, the
        // next call tries again.
        spUtils.put(key, true);
    }

    /**
     * 统计进入APP一次打开（事件）
     */
    public static void analyticsUserFirstEvent(UserEventBean bean) {

        Object[] objects = getArgs(bean);
        if (objects == null || objects.length == 0) {
            Logger.e("UserEventBean clickAnalytics error.");
            return;
        }

        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];

        SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), AnalyticsConstants.ANALYTICS_SHARED);
        // Only the event name is used as the key. A second event with the same name is dropped
        // even if its book_id or channel differs.
        if (spUtils.getBoolean(name)) {
            return;
        }
        // Here the flag is written before logging, which is the reverse of the property method, so
        // a failed logEvent is not retried.
        spUtils.put(name, true);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * 统计用户行为
     */
    public static void analyticsUserEvent(UserEventBean bean) {
        // Runs on every call, with no send-once check.
        Object[] objects = getArgs(bean);
        if (objects == null || objects.length == 0) {
            Logger.e("UserEventBean clickAnalytics error.");
            return;
        }

        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * 统计用户信息
     */
    public static void analyticsUserProperties(String name, String value) {
        // Sends on every call, unlike analyticsUserFirstProperties.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
        mFirebaseAnalytics.setUserProperty(name, value);
    }
}
