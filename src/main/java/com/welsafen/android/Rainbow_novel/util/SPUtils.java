package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;


/**
 * SharedPreferences by file name. getInstance(context) is the app's default file, which outlives a
 * logout; getInstance(context, name) is a named file, e.g. "login_info" (the session, cleared on
 * logout) or "global_info".
 *
 * A missing key reads as "" (String), 0 (int, long) or false (boolean) unless a default is given.
 */
public class SPUtils {

    private static final String LOGIN_INFO = "login_info";

    private final SharedPreferences sp;
    private final Context appContext;

    private SPUtils(Context context, String name) {
        this.appContext = context.getApplicationContext();
        this.sp = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return getInstance(context, context.getApplicationContext().getPackageName() + "_preferences");
    }

    public static SPUtils getInstance(Context context, String name) {
        // The context caches its SharedPreferences; a wrapper is cheap.
        return new SPUtils(context, name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /**
     * Stores the profile of a /user/getUser reply in the session file "login_info", whichever file
     * this instance is for (callers use the default instance, readers read "login_info"): name,
     * about text, avatar, cover, coin balance, pass cards, ad vouchers, the unlimited-download
     * flag, and the VIP flag with its daily coins. A reply without data changes nothing.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null || userInfoBean.getData() == null) {
            return;
        }
        UserInfoBean.DataBean data = userInfoBean.getData();
        SPUtils session = getInstance(appContext, LOGIN_INFO);
        session.put("cache:user_name", data.getName());
        session.put("cache:user_description", data.getDescription());
        session.put("cache:user_avatar", data.getAvatar());
        session.put("cache:user_background", data.getBackground());
        session.put("cache:user_score", data.getScore());
        session.put("cache:passCardNum", data.getPassCardNum());
        session.put("cache:userAdsVoucherNum", data.getAdsVoucherNum());
        session.put("cache:user_unlimited_download_novel", data.isUnlimitedDownloadNovel());
        session.put("cache:userIsVip", data.getVipMembership());
        session.put("cache:userVipDayScore", data.getVipMembershipDayScore());
    }
}
