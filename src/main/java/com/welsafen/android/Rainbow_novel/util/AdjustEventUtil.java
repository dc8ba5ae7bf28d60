/*
 * Reports analytics events through the Adjust SDK: either a bare event identified by its token, or
 * the payment event, which also carries an order id and a revenue amount.
 */
package com.welsafen.android.Rainbow_novel.util;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.welsafen.android.Rainbow_novel.constants.AdjustEventTokenConstants;

public class AdjustEventUtil {
  public static void  addEvent(String eventToken){
    AdjustEvent adjustEvent = new AdjustEvent(eventToken);
    Adjust.trackEvent(adjustEvent);
  }

  /**
   * Tracks a payment with its revenue in USD.
   * @param orderNo
   * @param total_price
   */
  public static void  addPayEvent( String orderNo,double total_price){
    // The amount is passed through unchanged and always tagged as USD; for example, 4.99 is
    // tracked as 4.99 USD.
    AdjustEvent adjustEvent = new AdjustEvent(AdjustEventTokenConstants.PAY);
    adjustEvent.setOrderId(orderNo);
    adjustEvent.setRevenue(total_price, "USD");
    Adjust.trackEvent(adjustEvent);
  }
}
