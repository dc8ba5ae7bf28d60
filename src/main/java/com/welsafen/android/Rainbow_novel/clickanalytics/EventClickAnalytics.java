/*
 * Sends one EventClickBean either to Firebase Analytics or to the Facebook app-events logger. Both
 * public methods first pass the bean through getArgs, which uses reflection to turn the bean into
 * an event name and a Bundle of string parameters, and then log that pair. Neither method stores
 * any state between calls.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.base.MyApplication;

import java.lang.reflect.Field;

/**
 * 封装好的点击上传统计工具类。
 * <p>
 * 只需要new一个EventClickBean，填入对应参数然后调用
 * EventClickAnalytics.clickAnalytics(EventClickBean)方法就可以了。
 */
public final class EventClickAnalytics {

    private EventClickAnalytics() {

    }

    private static Object[] getArgs(EventClickBean eventClickBean) {
        if (eventClickBean == null) return null;

        Bundle bundle = new Bundle();

        String name = null;
        Class cls = eventClickBean.getClass();
        // getDeclaredFields covers only fields declared on the runtime class itself, not inherited
        // ones.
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

        // Index 0 holds the Bundle and index 1 the name; the name stays null when no field carries
        // @EventName.
        return new Object[]{bundle, name};
    }

    /**
     * 统计event
     */
    public static void clickAnalytics(EventClickBean bean) {
        Object[] objects = getArgs(bean);
        if (objects == null || objects.length == 0) {
            Logger.e("EventClickBean clickAnalytics error.");
            return;
        }

        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];

        // Firebase takes the application context, so the call does not depend on any activity
        // being alive.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());

        mFirebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * 统计event(Facebook)
     */
    public static void clickFaceBookAnalytics(EventClickBean bean) {
        Object[] objects = getArgs(bean);
        if (objects == null || objects.length == 0) {
            Logger.e("EventClickBean clickFaceBookAnalytics error.");
            return;
        }

        Bundle bundle = (Bundle) objects[0];
        String name = (String) objects[1];

        // A new Facebook logger is built on each call; nothing is cached between events.
        AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.getContext());
        logger.logEvent(name, bundle);
    }

}
