/*
 * Wraps one private SharedPreferences file that holds the login uid and other string values. Each
 * getInstance call builds a new wrapper, but every wrapper reads and writes the same file.
 */
package com.selmevia.xintoutiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：登录用户的 uid 和个人信息（头像、昵称、openid 等）。
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "xintoutiao";
    private static final String KEY_UID = "uid";

    private SharedPreferences sp;

    private PreferenceUtil(Context context) {
        // The application context is used so the wrapper holds no reference to an activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每次按当前应用的 SharedPreferences 取，不缓存旧的 Context。
     */
    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    /** 未登录时为空字符串 */
    public String getUid() {
        return sp.getString(KEY_UID, "");
    }

    public void setUid(String uid) {
        // apply writes to disk in the background, but an immediate getUid already sees the new
        // value.
        sp.edit().putString(KEY_UID, uid).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
