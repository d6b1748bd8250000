/*
 * Checks only the shape of a mobile number, with no lookup.
 */
package com.selmevia.xintoutiao.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 号码校验。
 */
public class NumberUtils {

    /** 大陆手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobileNum(String mobile) {
        // The empty check keeps a null from reaching the matcher, which would throw.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }
}
