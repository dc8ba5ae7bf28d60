/*
 * Logs in-app events through the AppsFlyerLib singleton: either a named event with no parameters,
 * or an ADD_PAYMENT_INFO event whose value map holds the price and order id.
 */
package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEventUtil {

  public static void addEvent(Context context, String eventName) {
    // A null value map logs the event with no parameters.
    AppsFlyerLib.getInstance().logEvent(context, eventName, null);
  }

  public static void addPayEvent(Context context, String orderNo, double totalPrice) {
    // The price is autoboxed to a Double in the map; the order id is stored as given.
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put(AFInAppEventParameterName.PRICE, totalPrice);
    eventValue.put(AFInAppEventParameterName.ORDER_ID, orderNo);
    AppsFlyerLib.getInstance().logEvent(context,AFInAppEventType.ADD_PAYMENT_INFO, eventValue);
  }

}
