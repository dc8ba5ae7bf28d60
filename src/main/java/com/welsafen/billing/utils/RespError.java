package com.welsafen.billing.utils;

import com.android.billingclient.api.BillingClient;

/**
 * @description: billing 错误类型
 * One value per Play Billing response code that is not OK, with the message shown to the user,
 * plus two the app adds itself: NO_PRODUCT_ERROR when Play knows no product with the requested
 * id, and RETRY_ERROR, whose message is the text looked for in a debug message that asks to try
 * again.
 */
public enum RespError {
    SERVICE_TIMEOUT(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Google Play did not answer in time. Please try again later."),
    FEATURE_NOT_SUPPORTED(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "This kind of purchase is not supported by Google Play on this device."),
    SERVICE_DISCONNECTED(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "The connection to Google Play was lost. Please try again."),
    USER_CANCELED(BillingClient.BillingResponseCode.USER_CANCELED, "The purchase was cancelled."),
    SERVICE_UNAVAILABLE(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, "Google Play is unreachable. Please check your network connection."),
    BILLING_UNAVAILABLE(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available for this device or account."),
    ITEM_UNAVAILABLE(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "This product is not available for purchase."),
    DEVELOPER_ERROR(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "The purchase request was rejected by Google Play."),
    ERROR(BillingClient.BillingResponseCode.ERROR, "Google Play reported an error. Please try again later."),
    ITEM_ALREADY_OWNED(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "You already own this product."),
    ITEM_NOT_OWNED(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "You do not own this product."),
    NO_PRODUCT_ERROR(-100, "This product could not be found on Google Play."),
    RETRY_ERROR(-101, "try again"),
    UNKNOWN_ERROR(-102, "Payment failed. Please try again later.");

    private final int code;
    private final String msg;

    RespError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The value for a Play Billing response code; UNKNOWN_ERROR for a code with no value here.
     */
    public static RespError create(int responseCode) {
        for (RespError value : values()) {
            if (value.code == responseCode) {
                return value;
            }
        }
        return UNKNOWN_ERROR;
    }
}
