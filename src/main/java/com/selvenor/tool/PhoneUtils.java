package com.selvenor.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * @desc 设备信息
 */
public class PhoneUtils {

    private static final String PREFS = "phone_utils";
    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * The id this device is known by (sent as deviceNo, invitedDeviceIdentification and the
     * device_no_user analytics property). It is the system ANDROID_ID; a device that has none gets
     * a random UUID, generated once and kept in the app's preferences, so the value stays the same
     * across launches.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
