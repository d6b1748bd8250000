/*
 * Reads app information from the package manager and provides small display helpers. isUpData
 * compares the server version with getVerName segment by segment. Both package lookups fall back,
 * to null or an empty string, when the package is not found.
 */
package com.selmevia.xintoutiao.utils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

/**
 * 应用信息（渠道、版本）和页面显示的小工具。
 */
public class AppUtils {

    /**
     * 读取 application 下的 meta-data，没有时为 null。
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares none. getString also returns null for
            // a value that is not a string, such as an integer meta-data entry.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 当前版本名，例如 "1.2.0" */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 服务器版本是否比当前版本新：按点分的数字逐段比较，缺的段当 0（"1.2.10" 比 "1.2.9" 新，"1.2" 与 "1.2.0" 相同）。
     */
    public static boolean isUpData(Context context, String serverVersionName) {
        if (TextUtils.isEmpty(serverVersionName)) {
            return false;
        }
        String[] server = serverVersionName.trim().split("\\.");
        // If the version name is empty, local becomes one empty segment read as 0, so any nonzero
        // server version counts as newer.
        String[] local = getVerName(context).trim().split("\\.");
        // E.g. server "2" against local "1.9.9": the first segment 2 > 1 decides true, and the
        // loop stops there.
        int length = Math.max(server.length, local.length);
        for (int i = 0; i < length; i++) {
            int serverPart = i < server.length ? toInt(server[i]) : 0;
            int localPart = i < local.length ? toInt(local[i]) : 0;
            if (serverPart != localPart) {
                return serverPart > localPart;
            }
        }
        // All segments are equal, so no update is reported.
        return false;
    }

    /** 版本号的一段，取开头的数字（"3-beta" 为 3） */
    private static int toInt(String part) {
        int value = 0;
        // Reading stops at the first non-digit, so an empty or letter-first segment gives 0. A
        // very long run of digits overflows int.
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    /**
     * 文章正文包成完整页面：宽度跟随屏幕，图片不超过屏幕宽。
     */
    public static String getNewContent(String htmlText) {
        // htmlText is inserted unescaped, and a null becomes the text "null".
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                + "</head><body>" + htmlText + "</body></html>";
    }

    /**
     * 列表放在 NestedScrollView 里：关掉列表自己的嵌套滑动，由外层一起滚动。
     */
    public static void setRecycleScroll(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }
}
