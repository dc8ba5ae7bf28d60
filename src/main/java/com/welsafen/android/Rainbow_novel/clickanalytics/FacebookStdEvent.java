/*
 * Sends Facebook standard events. Three methods turn an EventClickBean into JSON for the content
 * parameter, and one method logs a purchase amount.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.welsafen.android.Rainbow_novel.base.MyApplication;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookStdEvent {

    /**  查看内容  * */
    public static void logViewContentEvent(EventClickBean eventClickBean) {

        // This changes the caller's bean. By default Gson leaves null fields out, so the JSON
        // carries no name entry, and the caller can't reuse the bean afterwards to get the same
        // event name.
        eventClickBean.name = null;
        Gson gson = new Gson();
        String cacheClick = gson.toJson(eventClickBean);

        AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.getContext());

        Bundle vcparams = new Bundle();
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, cacheClick);
        // The type and id parameters are sent as empty strings, with the whole bean carried in the
        // content parameter.
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "");
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "");
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");

        // The valueToSum of 0 records the view without adding any monetary value.
        logger.logEvent("fb_mobile_content_view", (double) 0, vcparams);
    }

    /**  解锁成就  * */
    public static void logUnlockAchievementEvent(EventClickBean eventClickBean) {

        eventClickBean.name = null;
        Gson gson = new Gson();
        String cacheClick = gson.toJson(eventClickBean);

        AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.getContext());
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, cacheClick);
        // The same JSON goes into both the content parameter and the description parameter.
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, cacheClick);
        logger.logEvent("fb_mobile_achievement_unlocked", params);
    }

    /**  消耗积分  * */
    public static void logSpendCreditsEvent(EventClickBean eventClickBean) {

        eventClickBean.name = null;
        Gson gson = new Gson();
        String cacheClick = gson.toJson(eventClickBean);

        AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.getContext());

        Bundle vcparams = new Bundle();
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "");
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "");
        vcparams.putString(AppEventsConstants.EVENT_PARAM_CONTENT, cacheClick);

        // The credits value is 0.0, so only the event count and the JSON payload carry
        // information.
        logger.logEvent("fb_mobile_spent_credits", 0.0, vcparams);
    }

    /**
     * 支付完成
     * @param amount 现金金额
     * @param currency 货币类型 例：Currency.getInstance("USD")
     */
    public static void logViewPayEvent(BigDecimal amount, Currency currency) {

        AppEventsLogger logger = AppEventsLogger.newLogger(MyApplication.getContext());
        // Passes the caller's amount and currency straight to the Facebook purchase event, with no
        // bean and no extra parameters.
        logger.logPurchase(amount, currency);
    }
}
