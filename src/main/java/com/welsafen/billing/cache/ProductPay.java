package com.welsafen.billing.cache;

import com.android.billingclient.api.Purchase;

/**
 * One Google Play purchase as the app tracks it until it is acknowledged: the app's order number
 * and goods id, the Play product id (SKU), the SKU type ("inapp" or "subs"), how it is reported
 * (PayScoreType number), the purchase token of the subscription it replaces (oldSku, empty for
 * none) and, once Play has answered, the Play purchase itself.
 */
public class ProductPay {

    public Purchase purchase;
    public String orderNo;
    public String goodId;
    public String productId;
    public String skuType;
    public int payScoreType;
    public String oldSku;

    /**
     * A purchase Play reports with no record of the order it belongs to.
     */
    public ProductPay(Purchase purchase, String productId, String skuType, int payScoreType) {
        this.purchase = purchase;
        this.productId = productId;
        this.skuType = skuType;
        this.payScoreType = payScoreType;
    }

    /**
     * A purchase the app has just started; its Play purchase arrives later.
     */
    public ProductPay(String orderNo, String goodId, String productId, String skuType, int payScoreType, String oldSku) {
        this.orderNo = orderNo;
        this.goodId = goodId;
        this.productId = productId;
        this.skuType = skuType;
        this.payScoreType = payScoreType;
        this.oldSku = oldSku;
    }
}
