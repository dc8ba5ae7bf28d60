package com.welsafen.android.Rainbow_novel.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to and from objects with one shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The object the JSON describes; null for an empty string or text that is not such JSON.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        try {
            return GSON.fromJson(gsonString, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
