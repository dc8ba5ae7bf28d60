package com.welsafen.android.Rainbow_novel.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures.
 */
public class SignUtil {

    /**
     * The signature of a request body: the entries other than "sign" whose value is not null or
     * empty, sorted by key, written as "k1=v1&k2=v2..." with "&key=" and the key appended, and
     * hashed with MD5 (32 lower-case hex digits).
     * Example: {"b":2,"a":"x"} with key "k" signs "a=x&b=2&key=k".
     */
    public static String verifySign(Map<String, Object> params, String key) {
        Map<String, Object> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            String value = String.valueOf(entry.getValue());
            if (value.isEmpty()) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(value).append('&');
        }
        sb.append("key=").append(key);
        return md5(sb.toString());
    }

    /**
     * The JSON body reporting a completed Google Play purchase to /userpay/androidPaySuccess:
     * {"orderNo","goodId","originalJson","signature","scoreType","skuType"} with the purchase's
     * original JSON and Play signature as Play gave them (the server checks them with Play);
     * skuType is 1 for a one-time product, 2 for a subscription.
     */
    public static String encrypt(String orderNo, String goodId, String originalJson, String signature,
                                 String scoreType, int skuType) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("orderNo", orderNo);
        body.put("goodId", goodId);
        body.put("originalJson", originalJson);
        body.put("signature", signature);
        body.put("scoreType", scoreType);
        body.put("skuType", skuType);
        return GsonUtil.GsonString(body);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
