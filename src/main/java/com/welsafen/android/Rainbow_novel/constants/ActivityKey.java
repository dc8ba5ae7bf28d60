/*
 * Two pairs of fixed lowercase string keys naming promotional activities; no behaviour is attached
 * to any of them.
 */
package com.welsafen.android.Rainbow_novel.constants;

public class ActivityKey {

    public final static String MOTHER_DAY_UNLOCK = "mother_day_unlock";
    public final static String MOTHER_DAY_UNLOCK_BATCH = "mother_day_unlock_batch";
    public static final String ACT_FIRST_PURCHASE = "act_first_purchase";
    public static final String RECHARGE_LOTTERY = "recharge_lottery_package";

}
