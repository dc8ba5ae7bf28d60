/*
 * Wraps the Play Billing library in one lazily created object that starts purchases, matches their
 * results to locally cached order records and finishes them by consuming or acknowledging. init
 * must run first, since it hands this object to BillingClientManager as both the purchase-update
 * and connection listener. Each successful connection then triggers a scan of unacknowledged
 * purchases of both sku types. toPay and toPay2 cache a ProductPay under a temporary key derived
 * from the sku. onPurchasesUpdated moves that record to the real purchase token, and
 * handlerPurchase reports it to every registered BillingCallback, after which callers pass the
 * token to acknowledgePurchase.
 */
package com.welsafen.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welsafen.billing.cache.BillingCache;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.callback.BillingCallback;
import com.welsafen.billing.callback.BillingConnectionListener;
import com.welsafen.billing.client.BillingClientManager;
import com.welsafen.billing.utils.PayScoreType;
import com.welsafen.billing.utils.RespError;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: google服务封装
 */

public class GoogleBilling implements PurchasesUpdatedListener, BillingConnectionListener {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static GoogleBilling mInstance;

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both passed the outer test from each creating an instance.
     */
    public static GoogleBilling getInstance() {
        if (mInstance == null) {
            synchronized (GoogleBilling.class) {
                if (mInstance == null) {
                    mInstance = new GoogleBilling();
                }
            }
        }
        return mInstance;
    }

    /**
     * Callbacks are notified in registration order by the fan-out helpers below. addCallback keeps
     * nulls and duplicates out of this list.
     */
    private final List<BillingCallback> mBillingCallbacks = new ArrayList<>();
    /**
     * Activity given to init, used as the context for every BillingCache call, so calls made here
     * before init pass null to the cache.
     */
    private Activity mAct;
    /**
     * Optional hook run after toPay or toPay2 launches a billing flow successfully; null means no
     * notification.
     */
    private GooglePaySucRes mGooglePaySucRes;

    /**
     * Must run before any other method, because BillingClientManager throws when its client was
     * never built. A successful connection later calls onConnectionSuccess on this instance.
     */
    public void init(Activity act) {
        mAct = act;
        BillingClientManager.init(act, this, this);
    }

    /**
     * Duplicates are detected with equals through contains, so a callback added twice is still
     * notified once per event.
     */
    public void addCallback(BillingCallback billingCallback) {
        if (billingCallback != null && !mBillingCallbacks.contains(billingCallback)) {
            mBillingCallbacks.add(billingCallback);
        }
    }

    /**
     * Removing a null or unregistered callback does nothing.
     */
    public void removeCallback(BillingCallback billingCallback) {
        if (billingCallback != null && mBillingCallbacks.contains(billingCallback)) {
            mBillingCallbacks.remove(billingCallback);
        }
    }

    /**
     * These fan-out helpers iterate the list directly and skip null entries, so callbacks must not
     * add or remove callbacks while being notified.
     */
    private void onUserCancel() {
        for (BillingCallback billingCallback : mBillingCallbacks) {
            if (billingCallback != null) {
                billingCallback.onUserCancel();
            }
        }
    }

    private void responseError(RespError respError) {
        for (BillingCallback billingCallback : mBillingCallbacks) {
            if (billingCallback != null) {
                billingCallback.responseError(respError);
            }
        }
    }

    private void callAcknowledgePurchase(String purchaseToken) {
        for (BillingCallback billingCallback : mBillingCallbacks) {
            if (billingCallback != null) {
                billingCallback.acknowledgePurchase(purchaseToken);
            }
        }
    }

    private void callCompleteOrderRecord(PayScoreType payScoreType, ProductPay productPay) {
        for (BillingCallback billingCallback : mBillingCallbacks) {
            if (billingCallback != null) {
                billingCallback.completeOrderRecord(payScoreType, productPay);
            }
        }
    }

    private void callReplenishOrderRecord(PayScoreType payScoreType, ProductPay productPay) {
        for (BillingCallback billingCallback : mBillingCallbacks) {
            if (billingCallback != null) {
                billingCallback.replenishOrderRecord(payScoreType, productPay);
            }
        }
    }

    /**
     * 确认完成后 结果回调
     */
    private void handlerAcknowledgePurchase(String skuType, BillingResult billingResult,
                                            String purchaseToken) {
        // On success the cache entry for the token is dropped before the callbacks hear of it. A
        // later queryPurchases that still sees the purchase unacknowledged therefore builds a
        // fresh record.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingCache.remove(mAct, purchaseToken);
            callAcknowledgePurchase(purchaseToken);
        } else if (billingResult.getDebugMessage().contains(RespError.RETRY_ERROR.getMsg())) {
            // When the debug message contains the RETRY_ERROR text, purchases of this sku type are
            // queried again instead of reporting an error, which re-runs handlerPurchase for each
            // one still unacknowledged.
            queryPurchases(skuType);
        } else {
            // Any other failure reaches the callbacks as a RespError built from the response code.
            responseError(RespError.create(billingResult.getResponseCode()));
        }
    }

    /**
     * 是否是升级订阅
     */
    public boolean isUpGradeSub(String sku) {
        // Returns true only when a record is cached under the given key and its oldSku is
        // non-empty.
        ProductPay productPay = BillingCache.get(mAct, sku);
        return productPay != null && !TextUtils.isEmpty(productPay.oldSku);
    }

    /**
     * 消耗 or 确认购买
     */
    public void acknowledgePurchase(final String purchaseToken) {
        // Tokens without a cache entry are silently ignored. Only purchases that
        // onPurchasesUpdated or queryPurchases stored under their purchase token are finished
        // here.
        if (!BillingCache.contains(mAct, purchaseToken)) {
            return;
        }
        ProductPay productPay = BillingCache.get(mAct, purchaseToken);
        // One-time products are consumed so they can be bought again, and every other type is
        // acknowledged. Both paths end in handlerAcknowledgePurchase with the record's sku type,
        // so a retry queries the matching list.
        if (BillingClient.SkuType.INAPP.equals(productPay.skuType)) {
            BillingClientManager.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    handlerAcknowledgePurchase(productPay.skuType, billingResult, purchaseToken);
                }
            });
        } else {
            BillingClientManager.acknowledgePurchase(purchaseToken, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    handlerAcknowledgePurchase(productPay.skuType, billingResult, purchaseToken);
                }
            });
        }
    }

    /**
     * 查询购买信息列表
     */
    public void queryAllPurchases() {
        // Two independent asynchronous queries, whose results may arrive in either order.
        queryPurchases(BillingClient.SkuType.INAPP);
        queryPurchases(BillingClient.SkuType.SUBS);
    }

    /**
     * 查询购买信息列表
     */
    public void queryPurchases(final String skuType) {
        BillingClientManager.queryPurchases(skuType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null && !list.isEmpty()) {
                        for (Purchase purchase : list) {
                            // Purchases that are already acknowledged are left untouched.
                            if (!purchase.isAcknowledged()) {
                                ProductPay productPay = BillingCache.get(mAct, purchase.getPurchaseToken());
                                // A purchase with no cached record gets a new one built from the
                                // purchase and its first sku, marked UN_REPAIR.
                                if (productPay == null) {
                                    productPay = new ProductPay(purchase, purchase.getSkus().get(0), skuType, PayScoreType.UN_REPAIR.getType());
                                } else if (productPay.payScoreType == PayScoreType.NORMAL.getType()) {
                                    productPay.payScoreType = PayScoreType.REPAIR.getType();
                                }
                                // Saved under the purchase token so acknowledgePurchase can find
                                // it, and then reported with its stored type.
                                BillingCache.put(mAct, purchase.getPurchaseToken(), productPay);
                                handlerPurchase(PayScoreType.create(productPay.payScoreType), productPay);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setmGooglePaySucRes(GooglePaySucRes mGooglePaySucRes) {
        this.mGooglePaySucRes = mGooglePaySucRes;
    }

    /**
     * 支付
     */
    public void toPay(final String skuType, final String productName, final String productPrice, final String sku, final String oldSku) {
        BillingClientManager.querySkuDetailsAsync(skuType, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only the first detail is used, and an empty list is reported as
                    // NO_PRODUCT_ERROR.
                    SkuDetails skuDetail = skuDetailsList.isEmpty() ? null : skuDetailsList.get(0);
                    if (skuDetail != null) {
                        // oldSku is passed on as the old purchase token. A non-empty value turns
                        // the flow into a subscription replacement charged at the prorated price.
                        BillingResult buyResult = BillingClientManager.launchBillingFlow(skuDetail, oldSku);
                        if (buyResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            responseError(RespError.create(buyResult.getResponseCode()));
                        } else {
                            // The record is cached only after the flow launches, keyed by the sku
                            // with a fixed prefix because no purchase token exists yet. For
                            // example, sku "gold" gives key BILLING_TEMP_PURCHASE_TOKEN_gold. A
                            // second call for the same sku before the result arrives overwrites
                            // the first record.
                            ProductPay productPay = new ProductPay(productName, productPrice, sku, skuType, PayScoreType.NORMAL.getType(), oldSku);
                            String token = String.format("BILLING_TEMP_PURCHASE_TOKEN_%s", sku);
                            BillingCache.put(mAct, token, productPay);

                            // isSuc signals only that the purchase screen opened; the payment
                            // outcome arrives later in onPurchasesUpdated.
                            if (mGooglePaySucRes != null) {
                                mGooglePaySucRes.isSuc();
                            }
                        }
                    } else {
                        responseError(RespError.NO_PRODUCT_ERROR);
                    }
                } else {
                    responseError(RespError.create(billingResult.getResponseCode()));
                }
            }
        }, sku);
    }

    /**
     * 支付
     */
    public void toPay2(final String skuType, final String productName, final String productPrice, final String sku, final String oldSku) {
        // Same steps as toPay, except the flow is launched through launchBillingFlow2, so a
        // replaced subscription is charged the full price immediately.
        BillingClientManager.querySkuDetailsAsync(skuType, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SkuDetails skuDetail = skuDetailsList.isEmpty() ? null : skuDetailsList.get(0);
                    if (skuDetail != null) {
                        BillingResult buyResult = BillingClientManager.launchBillingFlow2(skuDetail, oldSku);
                        if (buyResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            responseError(RespError.create(buyResult.getResponseCode()));
                        } else {
                            ProductPay productPay = new ProductPay(productName, productPrice, sku, skuType, PayScoreType.NORMAL.getType(), oldSku);
                            String token = String.format("BILLING_TEMP_PURCHASE_TOKEN_%s", sku);
                            BillingCache.put(mAct, token, productPay);

                            if (mGooglePaySucRes != null) {
                                mGooglePaySucRes.isSuc();
                            }
                        }
                    } else {
                        responseError(RespError.NO_PRODUCT_ERROR);
                    }
                } else {
                    responseError(RespError.create(billingResult.getResponseCode()));
                }
            }
        }, sku);
    }

    /**
     * Returns true only when the billing client answers OK for the feature.
     */
    public boolean isFeatureSupported(String featureType) {
        return BillingClientManager.isFeatureSupported(featureType);
    }

    /**
     * 购买结果回调
     */
    private void handlerPurchase(PayScoreType payScoreType, ProductPay productPay) {
        // Records without an attached Purchase, including a null record, are dropped without
        // notifying anyone.
        if (productPay == null || productPay.purchase == null) {
            return;
        }
        // Purchased items go to completeOrderRecord with the given type. Other states, such as
        // pending, produce a replenish callback only for types other than NORMAL, so a pending
        // result from a live flow is reported only by a later queryPurchases scan.
        if (productPay.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            callCompleteOrderRecord(payScoreType, productPay);
        } else if (!PayScoreType.NORMAL.equals(payScoreType)) {
            callReplenishOrderRecord(payScoreType, productPay);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases == null || purchases.isEmpty()) {
                return;
            }
            for (Purchase purchase : purchases) {
                // Rebuilds the temporary key from the purchase's first sku, matching the key toPay
                // stored.
                String token = String.format("BILLING_TEMP_PURCHASE_TOKEN_%s", purchase.getSkus().get(0));
                ProductPay productPay = BillingCache.get(mAct, token);
                // When found, the Purchase is attached and the record moves from the temporary key
                // to the real purchase token, which acknowledgePurchase needs.
                if (productPay != null) {
                    productPay.purchase = purchase;
                    BillingCache.remove(mAct, token);
                    BillingCache.put(mAct, purchase.getPurchaseToken(), productPay);
                } else {
                    // Otherwise the code falls back to an entry already stored under the purchase
                    // token. If there is none, handlerPurchase receives null and does nothing.
                    productPay = BillingCache.get(mAct, purchase.getPurchaseToken());
                }
                handlerPurchase(PayScoreType.NORMAL, productPay);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation is reported separately from errors, carrying no response code.
            onUserCancel();
        } else {
            responseError(RespError.create(billingResult.getResponseCode()));
        }
    }

    @Override
    public void onConnectionSuccess() {
        // Each successful connection, including reconnects, rescans both sku types, so
        // unacknowledged purchases left over from earlier sessions are picked up.
        queryAllPurchases();
    }

    /**
     * No action is taken here, because BillingClientManager.checkInit starts a new connection on
     * the next call.
     */
    @Override
    public void onConnectionFailed() {

    }

    /**
     * Single-method hook installed through setmGooglePaySucRes.
     */
    public interface GooglePaySucRes {
        void isSuc();
    }
}
