package com.socks.library;

// Stand-in for KLog 1.x (com.socks.library.KLog): hands the messages on to android.util.Log.

import android.util.Log;

/**
 * 日志工具
 */
public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        // Logs the bare text, whereas the library prefixes the caller's class, method and line.
        Log.e(tag, getMessage(objects));
    }

    public static void d(String tag, Object... objects) {
        Log.d(tag, getMessage(objects));
    }

    public static void i(String tag, Object... objects) {
        Log.i(tag, getMessage(objects));
    }

    /**
     * 一个参数直接输出；多个参数逐行输出 Param[i] = 值
     */
    private static String getMessage(Object... objects) {
        if (objects == null) {
            return "null";
        }
        if (objects.length == 1) {
            return String.valueOf(objects[0]);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            builder.append("\n Param[").append(i).append("] = ").append(objects[i]);
        }
        return builder.toString();
    }
}
