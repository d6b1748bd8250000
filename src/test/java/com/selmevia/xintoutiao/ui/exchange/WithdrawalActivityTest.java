package com.selmevia.xintoutiao.ui.exchange;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.Scanner;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * WithdrawalActivity reads the hour through DateUtils.belongCalendar(), in the default time zone: each test sets
 * a zone in which the local time is the one it needs, so the tests pass at any hour.
 */
public class WithdrawalActivityTest extends AppTestCase {

    private TimeZone zone;

    @Before
    public void keepZone() {
        zone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** As ExchangeActivity starts it for member 10001: 20000 earned, 2000 frozen, 13000 withdrawn. */
    @Test
    public void withdrawsTheChosenAmountAndCloses() throws IOException {
        login("10001");
        PreferenceUtil.getInstance(app()).setString("nickname", "王小明");
        PreferenceUtil.getInstance(app()).setString("nickphoto", "http://app.newsapp.example/resource/head/10001.png");
        WithdrawalActivity activity = start(20000, 2000, 13000);
        String screen = texts(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("微信昵称：王小明") && screen.contains("¥180.0"));
        assertEquals("10元\n20元\n50元\n100元\n", texts(activity.findViewById(R.id.recycler_view)));
        assertEquals("提现金额：10.0元", text(activity, R.id.tv_withdraw_money));

        option(activity, "20元").performClick();
        assertEquals("提现金额：20.0元", text(activity, R.id.tv_withdraw_money));
        localTime(9, 0); // the first minute allowed
        activity.findViewById(R.id.btn_sure).performClick();
        waitForToast("提现成功");
        assertTrue(activity.isFinishing());
        assertTrue(createdWithdrawals("10001").contains("\"earning\":2000,"));
    }

    /** Member 10002 with 1000 earned and nothing frozen or withdrawn yet: 3 yuan is on offer too. */
    @Test
    public void refusesAnAmountAboveTheBalanceAndOutsideNineToTwentyThree() throws IOException {
        login("10002");
        WithdrawalActivity activity = start(1000, 0, 0);
        assertEquals("3元\n10元\n20元\n50元\n100元\n", texts(activity.findViewById(R.id.recycler_view)));
        assertEquals("提现金额：3.0元", text(activity, R.id.tv_withdraw_money));

        localTime(12, 0); // within the hours: refused for the amount alone
        option(activity, "20元").performClick();
        activity.findViewById(R.id.btn_sure).performClick();
        waitForToast("可提现金额不足");

        option(activity, "10元").performClick(); // the whole balance passes the amount check
        localTime(23, 0);
        activity.findViewById(R.id.btn_sure).performClick();
        waitForToast("可提现时间为9:00-23:00之间");
        ShadowToast.reset();
        localTime(8, 30);
        activity.findViewById(R.id.btn_sure).performClick();
        waitForToast("可提现时间为9:00-23:00之间");

        assertFalse(activity.isFinishing());
        assertTrue(createdWithdrawals("10002").contains("\"list\":[]"));
    }

    private static WithdrawalActivity start(int earning, int freezeEarning, int withdrawEarning) {
        Intent intent = new Intent(app(), WithdrawalActivity.class);
        intent.putExtra("freezeEarning", freezeEarning);
        intent.putExtra("earning", earning);
        intent.putExtra("withdrawEarning", withdrawEarning);
        WithdrawalActivity activity = start(WithdrawalActivity.class, intent);
        RecyclerView options = activity.findViewById(R.id.recycler_view);
        waitFor("the amounts", () -> options.getChildCount() > 0);
        return activity;
    }

    private static String text(WithdrawalActivity activity, int id) {
        return texts(activity.findViewById(id)).trim();
    }

    private static View option(WithdrawalActivity activity, String amount) {
        RecyclerView options = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i)).equals(amount + "\n")) {
                return options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + amount);
    }

    /** Sets the default zone to the UTC offset in which the local time of day is now hh:mm. */
    private static void localTime(int hour, int minute) {
        int day = 24 * 60;
        int offset = (int) Math.floorMod(hour * 60 + minute - System.currentTimeMillis() / 60000, day);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((offset > day / 2 ? offset - day : offset) * 60)));
    }

    /** The member's withdrawals waiting for review, as the backend keeps them. */
    private static String createdWithdrawals(String memberId) throws IOException {
        URL url = new URL("http://app.newsapp.example/app/listWinnerMemberWithdraw.json?memberId=" + memberId
                + "&status=created&pageIndex=1&pageSize=20");
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }
}
