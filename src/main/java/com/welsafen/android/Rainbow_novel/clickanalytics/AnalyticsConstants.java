/*
 * Shared analytics keys as public static strings: user-property and event names, preference and
 * deep-link identifiers, and a product-id lookup. The fields are not final, so any code can
 * reassign them, and every reader sees the change.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import com.welsafen.android.Rainbow_novel.annotation.NotProguard;

import java.util.HashMap;
import java.util.Map;

@NotProguard
public class AnalyticsConstants {

    /**
     * Maps subscription product ids to short string codes, filled once when the class loads; ids
     * absent from the map give null on lookup.
     */
    static public Map<String, String> PRODUCT_MAP = new HashMap<>();

    static {
        PRODUCT_MAP.put("product_normal_sub_003", "1");
        PRODUCT_MAP.put("product_normal_sub_002", "2");
        PRODUCT_MAP.put("product_normal_sub_001", "3");
    }

    /**
     * Property name that UserStage values are reported under.
     */
    static public String USER_STAGE = "user_stage";//用户状态 user property

    static public String FL_SUBSCRIBED = "fl_subscribed";//用户首次订阅
    static public String FL_FIRST_OPEN = "fl_first_open";//用户首次启动APP

    static public String FL_FIRST_SIGN_IN = "fl_first_sign_in";//用户首次登录或注册
    static public String FL_FIRST_PURCHASE = "fl_first_purchase";//用户首次购买
    static public String FL_FIRST_READ = "fl_first_read";

    static public String FL_FIRST_3_CHS = "fl_first_3_chs";
    static public String FL_FIRST_UNLOCK = "fl_first_unlock";

    static public String FL_SIGN_UP = "fl_sign_up";//用户首次注册

    /**
     * UserEventAnalytics.analyticsUserFirstProperties treats this name specially and sends the
     * current date as its value.
     */
    static public String WAITING_UPDATES = "waiting_updates";

    /**
     * Name of the SPUtils preference file where the send-once flags are stored.
     */
    static public String ANALYTICS_SHARED = "analyticsShared";
    static public String MODULE_DEEP_LINK = "DEEPLINK_RECORD";
    static public String EVEN_DEEP_LINK = "fl_deeplink_record";
}
