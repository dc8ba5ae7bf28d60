/*
 * Holds one BillingClient and the Activity it launches flows from in static fields, with thin
 * wrappers around the library's detail query, purchase, consume, acknowledge and purchase query
 * calls. init builds the client with pending purchases enabled, routes purchase updates to the
 * given listener and starts connecting. Connection results set mIsServiceConnected and are
 * forwarded to the BillingConnectionListener. Every wrapper first calls checkInit, which throws if
 * init has not run and starts a new connection when the flag is false. It then issues its request
 * at once, without waiting for that connection to finish.
 */
package com.welsafen.billing.client;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welsafen.billing.callback.BillingConnectionListener;

import java.util.Arrays;

/**
 * @description: billing lib 服务 api 封装
 */

public class BillingClientManager {

    /**
     * Static, so shared by the whole process; a later init replaces the client, activity and
     * listener together.
     */
    private static BillingClient billingClient;
    private static Activity mActivity;
    /**
     * Set only when setup finishes with OK and cleared on disconnect. A failed setup leaves it
     * false, so the next checkInit tries again.
     */
    private static boolean mIsServiceConnected;

    private static BillingConnectionListener mConnListener;
    public static void init(Activity context, @NonNull PurchasesUpdatedListener purchasesUpdatedListener, @NonNull BillingConnectionListener billingConnectionListener) {
        // With pending purchases enabled, purchases can arrive in a pending state, and they are
        // reported through the same listener.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        mActivity = context;
        mConnListener = billingConnectionListener;
        connectionService();
    }

    /**
     * Throws IllegalArgumentException before init. When not connected, it only starts a connection
     * and returns without waiting for it.
     */
    public static void checkInit() {
        if (mActivity == null || billingClient == null) {
            throw new IllegalArgumentException(" Please call init(); first!");
        }

        if (!mIsServiceConnected) {
            connectionService();
        }
    }

    public static void connectionService() {
        if (mActivity == null || billingClient == null) {
            throw new IllegalArgumentException(" Please call init(); first!");
        }
        // Asynchronous; the outcome arrives later through the listener methods below.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup result neither sets the flag nor calls the listener, so
                // GoogleBilling hears of neither success nor failure.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (mConnListener != null) {
                        mConnListener.onConnectionSuccess();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
                if (mConnListener != null) {
                    mConnListener.onConnectionFailed();
                }
            }
        });
    }

    /**
     * GoogleBilling passes a single sku, and the list is sent with the given sku type.
     */
    public static void querySkuDetailsAsync(String skuType, SkuDetailsResponseListener skuDetailsResponseListener, @NonNull String... skus) {
        checkInit();
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(Arrays.asList(skus)).build();
        billingClient.querySkuDetailsAsync(params, skuDetailsResponseListener);
    }

    public static BillingResult launchBillingFlow(@NonNull SkuDetails skuDetail, String oldToken) {
        checkInit();
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setSkuDetails(skuDetail);
        // A null or empty oldToken gives an ordinary purchase. Otherwise the flow replaces the
        // subscription bought with that token immediately, charging the prorated price.
        if (!TextUtils.isEmpty(oldToken)) {
            params.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(oldToken).setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE).build());
        }
        // Launched from the Activity stored by init, which shows the purchase screen.
        return billingClient.launchBillingFlow(mActivity, params.build());
    }

    /**
     * Identical to launchBillingFlow except the replacement charges the full price immediately.
     */
    public static BillingResult launchBillingFlow2(@NonNull SkuDetails skuDetail, String oldToken) {
        checkInit();
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setSkuDetails(skuDetail);
        if (!TextUtils.isEmpty(oldToken)) {
            params.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(oldToken).setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE).build());
        }
        return billingClient.launchBillingFlow(mActivity, params.build());
    }

    public static boolean isFeatureSupported(String featureType) {
        checkInit();
        // Any response code other than OK yields false.
        return billingClient.isFeatureSupported(featureType).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public static void consumeAsync(@NonNull String purchaseToken, ConsumeResponseListener consumeResponseListener) {
        checkInit();
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        // The consume result is delivered asynchronously to the listener.
        billingClient.consumeAsync(params, consumeResponseListener);
    }

    public static void acknowledgePurchase(@NonNull String purchaseToken, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        checkInit();
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        // The acknowledge result is delivered asynchronously to the listener.
        billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener);
    }

    public static void queryPurchases(String skuType, PurchasesResponseListener purchasesResponseListener) {
        checkInit();
        // Results for the given sku type arrive asynchronously through the listener.
        billingClient.queryPurchasesAsync(skuType, purchasesResponseListener);
    }

    public static void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener purchaseHistoryResponseListener) {
        checkInit();
        // History results arrive asynchronously through the listener.
        billingClient.queryPurchaseHistoryAsync(type, purchaseHistoryResponseListener);
    }
}
