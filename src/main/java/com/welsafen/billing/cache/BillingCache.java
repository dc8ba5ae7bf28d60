package com.welsafen.billing.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 订单缓存
 * Purchases not yet acknowledged, kept in SharedPreferences so that they survive a restart of the
 * app: until Play has been told the purchase is consumed or acknowledged, this is the only record
 * of which order a purchase belongs to. Keys are a purchase token, or
 * "BILLING_TEMP_PURCHASE_TOKEN_" + SKU while Play has not answered yet. Each entry is one JSON
 * object; the Play purchase inside is stored as its original JSON and signature and re-created
 * from them.
 */
public class BillingCache {

    private static final String PREFS_NAME = "billing_cache";

    private static final String KEY_ORDER_NO = "orderNo";
    private static final String KEY_GOOD_ID = "goodId";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_SKU_TYPE = "skuType";
    private static final String KEY_PAY_SCORE_TYPE = "payScoreType";
    private static final String KEY_OLD_SKU = "oldSku";
    private static final String KEY_PURCHASE_JSON = "purchaseJson";
    private static final String KEY_PURCHASE_SIGNATURE = "purchaseSignature";

    private static SharedPreferences getPreferences(Activity act) {
        return act.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the entry under key, replacing any entry already there. Written synchronously, so the
     * entry is on disk before the caller goes on.
     */
    public static void put(Activity act, String key, ProductPay productPay) {
        if (productPay == null) {
            remove(act, key);
            return;
        }
        getPreferences(act).edit().putString(key, toJson(productPay)).commit();
    }

    /**
     * The entry under key, or null when there is none or it can no longer be read.
     */
    public static ProductPay get(Activity act, String key) {
        String json = getPreferences(act).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJson(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void remove(Activity act, String key) {
        getPreferences(act).edit().remove(key).commit();
    }

    public static boolean contains(Activity act, String key) {
        return getPreferences(act).contains(key);
    }

    private static String toJson(ProductPay productPay) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_ORDER_NO, productPay.orderNo);
            object.put(KEY_GOOD_ID, productPay.goodId);
            object.put(KEY_PRODUCT_ID, productPay.productId);
            object.put(KEY_SKU_TYPE, productPay.skuType);
            object.put(KEY_PAY_SCORE_TYPE, productPay.payScoreType);
            object.put(KEY_OLD_SKU, productPay.oldSku);
            if (productPay.purchase != null) {
                object.put(KEY_PURCHASE_JSON, productPay.purchase.getOriginalJson());
                object.put(KEY_PURCHASE_SIGNATURE, productPay.purchase.getSignature());
            }
        } catch (JSONException e) {
            // put only fails for non-finite numbers; every value here is a string or an int.
        }
        return object.toString();
    }

    private static ProductPay fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Purchase purchase = null;
        if (object.has(KEY_PURCHASE_JSON)) {
            purchase = new Purchase(object.getString(KEY_PURCHASE_JSON), object.optString(KEY_PURCHASE_SIGNATURE, ""));
        }
        ProductPay productPay = new ProductPay(
                optString(object, KEY_ORDER_NO),
                optString(object, KEY_GOOD_ID),
                optString(object, KEY_PRODUCT_ID),
                optString(object, KEY_SKU_TYPE),
                object.optInt(KEY_PAY_SCORE_TYPE),
                optString(object, KEY_OLD_SKU));
        productPay.purchase = purchase;
        return productPay;
    }

    /**
     * A value put as null is left out of the object, so a missing key reads back as null.
     */
    private static String optString(JSONObject object, String key) {
        return object.has(key) && !object.isNull(key) ? object.optString(key) : null;
    }
}
