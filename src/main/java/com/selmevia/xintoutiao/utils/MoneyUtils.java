/*
 * Divides with BigDecimal so the quotient is exact before it is rounded half up to two places.
 */
package com.selmevia.xintoutiao.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算：getMoney 把分换成元（300 → 3.0），getGold 把金币换成元（1000 金币 = 1 元）。
 */
public class MoneyUtils {

    /** 分 → 元，保留两位小数 */
    public static double getMoney(int cents) {
        // E.g. 12345 cents gives 123.45 and 5 cents gives 0.05.
        return new BigDecimal(cents).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 分（字符串）→ 元；空值为 0 */
    public static double getMoney(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return 0;
        }
        // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(cents.trim()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 金币 → 元，去掉多余的 0（3000 → "3"，500 → "0.5"） */
    public static String getGold(String gold) {
        if (TextUtils.isEmpty(gold)) {
            return "0";
        }
        // E.g. 1234 gold gives 1.234, rounded to 1.23, and 5 gold gives 0.005, rounded up to 0.01.
        // toPlainString keeps 10000 as "10" rather than "1E+1".
        return new BigDecimal(gold.trim()).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
