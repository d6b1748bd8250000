/*
 * Turns server time strings into a date and checks the current hour, both using the device clock
 * and time zone.
 */
package com.selmevia.xintoutiao.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public class DateUtils {

    /**
     * 服务器时间转成 yyyy-MM-dd：毫秒数按本地时区格式化，"yyyy-MM-dd HH:mm:ss" 取前 10 位。
     */
    public static String getYYMMDD(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // An all-digit string is read as epoch milliseconds, e.g. "86400000" formats as 1970-01-02
        // in UTC+8. Too many digits for a long make parseLong throw.
        if (TextUtils.isDigitsOnly(time)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time)));
        }
        // Any other text is cut to its first 10 characters, and text of 10 characters or fewer
        // comes back unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * 当前时间是否在可提现时间 9:00-23:00 之间。
     */
    public static boolean belongCalendar() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hour 23 is excluded, so 22:59 passes and 23:00 does not.
        return hour >= 9 && hour < 23;
    }
}
