/*
 * Holds the login, payment and sign-in event token strings as public static fields that are not
 * final, so any code can reassign them at runtime.
 */
package com.welsafen.android.Rainbow_novel.constants;

public class AdjustEventTokenConstants {

    /**
     * 注册成功
     */
    public static String LOG_IN = "ADJUST_LOG_IN_TOKEN";

    /**
     * 支付成功
     */
    public static String PAY = "ADJUST_PAY_TOKEN";

    /**
     * 签到成功
     */
    public static String SIGN_IN = "ADJUST_SIGN_IN_TOKEN";
}
