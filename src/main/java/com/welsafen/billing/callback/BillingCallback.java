package com.welsafen.billing.callback;

import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import com.welsafen.billing.utils.RespError;

/**
 * @description: 支付结果回调
 * What GoogleBilling reports to the screens that added themselves with addCallback.
 */
public interface BillingCallback {

    /**
     * The user closed the Play purchase sheet without paying.
     */
    void onUserCancel();

    /**
     * Play answered a query, purchase, consume or acknowledge call with an error.
     */
    void responseError(RespError error);

    /**
     * The purchase with this token was consumed (in-app) or acknowledged (subscription).
     */
    void acknowledgePurchase(String purchaseToken);

    /**
     * A paid purchase to redeem with the server: NORMAL for one made just now, REPAIR / UN_REPAIR
     * for an unacknowledged one found again later.
     */
    void completeOrderRecord(PayScoreType scoreType, ProductPay productPay);

    /**
     * An unacknowledged purchase found again that Play does not report as paid yet (pending): the
     * order is recorded with the server, which is then asked for its state.
     */
    void replenishOrderRecord(PayScoreType scoreType, ProductPay productPay);
}
