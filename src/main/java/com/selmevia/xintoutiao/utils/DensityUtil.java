/*
 * Reads screen size and density from the context's display metrics and converts dp to pixels.
 */
package com.selmevia.xintoutiao.utils;

import android.content.Context;

/**
 * 屏幕尺寸和 dp/px 换算。
 */
public class DensityUtil {

    /** 屏幕宽度（px） */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（px） */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
