/*
 * Checks the rules of the app's utilities: mobile numbers, money, dates and the version
 * comparison, with one call per expected outcome. Edge cases such as wrong lengths, empty strings
 * and null are included. The version cases are measured against the app's own version, 1.0.0.
 */
package com.selmevia.xintoutiao.utils;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.utils.app.AppUtils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The utilities' rules: mobile numbers, money, dates and the version check (the app is 1.0.0). */
public class UtilsRulesTest extends AppTestCase {

    @Test
    public void mobileNumberIsOneAndTenDigits() {
        // Exactly eleven digits with a leading 1: ten or twelve digits, another first digit, a
        // letter, empty or null all fail.
        assertTrue(NumberUtils.isMobileNum("13800000001"));
        assertFalse(NumberUtils.isMobileNum("1380000000"));
        assertFalse(NumberUtils.isMobileNum("138000000012"));
        assertFalse(NumberUtils.isMobileNum("23800000001"));
        assertFalse(NumberUtils.isMobileNum("1380000000a"));
        assertFalse(NumberUtils.isMobileNum(""));
        assertFalse(NumberUtils.isMobileNum(null));
    }

    @Test
    public void moneyTurnsCentsAndCoinsIntoYuan() {
        // The delta is 0, so each value must be exactly the expected double; 155 cents is 1.55
        // yuan.
        assertEquals(3.0, MoneyUtils.getMoney(300), 0);
        assertEquals(1.55, MoneyUtils.getMoney(155), 0);
        assertEquals(0.01, MoneyUtils.getMoney(1), 0);
        assertEquals(19.99, MoneyUtils.getMoney("1999"), 0);
        assertEquals(0, MoneyUtils.getMoney(""), 0);
        // Coins become yuan at 1000 per yuan, with trailing zeros dropped and two decimals kept:
        // 3000 gives "3", 500 gives "0.5", 1234 gives "1.23".
        assertEquals("3", MoneyUtils.getGold("3000"));
        assertEquals("0.5", MoneyUtils.getGold("500"));
        assertEquals("1.23", MoneyUtils.getGold("1234"));
        assertEquals("0", MoneyUtils.getGold(""));
    }

    @Test
    public void datesKeepTheDay() {
        assertEquals("2024-03-05", DateUtils.getYYMMDD("2024-03-05 10:20:30"));
        // clear() zeroes the fields not set; 23:59 in the default time zone is chosen so the day
        // survives only if the milliseconds are turned back into a date in local time.
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(2024, Calendar.MARCH, 5, 23, 59);
        assertEquals("2024-03-05", DateUtils.getYYMMDD(String.valueOf(local.getTimeInMillis())));
        assertEquals("2024-03-05", DateUtils.getYYMMDD("2024-03-05"));
        assertEquals("", DateUtils.getYYMMDD(""));
    }

    @Test
    public void updateOnlyForANewerServerVersion() {
        assertTrue(AppUtils.isUpData(app(), "1.0.1"));
        assertTrue(AppUtils.isUpData(app(), "1.1"));
        assertTrue(AppUtils.isUpData(app(), "2.0-beta"));
        assertFalse(AppUtils.isUpData(app(), "1.0.0"));
        assertFalse(AppUtils.isUpData(app(), "1.0"));
        assertFalse(AppUtils.isUpData(app(), "1.0.0.0"));
        assertFalse(AppUtils.isUpData(app(), "0.10.0"));
        assertFalse(AppUtils.isUpData(app(), ""));
        assertFalse(AppUtils.isUpData(app(), null));
    }
}
