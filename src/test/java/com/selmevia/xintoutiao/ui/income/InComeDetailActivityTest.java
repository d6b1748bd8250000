/*
 * Logs member 10001 in, opens InComeDetailActivity and waits until the first total leaves 0, then
 * compares the three totals and nine per-task fields for today, for yesterday after the second
 * tab, and for today again after the first tab, and checks that the heading opens
 * HelpQuestionActivity. Each tap goes through click, which idles the main looper so the next tap
 * lands in a new frame.
 */
package com.selmevia.xintoutiao.ui.income;

import android.os.Looper;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.school.HelpQuestionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Income detail: the totals of earnings.json, the today and yesterday tabs, the heading's help.
 */
public class InComeDetailActivityTest extends AppTestCase {

    @Test
    public void showsTotalsAndSwitchesDays() {
        login("10001");
        InComeDetailActivity income = start(InComeDetailActivity.class, null);
        // The loaded total is 20000, so leaving 0 marks the response as shown.
        waitFor("income", () -> !"0".equals(text(income, R.id.tv_today_exchang)));

        assertEquals("20000", text(income, R.id.tv_today_exchang));
        assertEquals("2130", text(income, R.id.tv_today_income));
        assertEquals("370", text(income, R.id.tv_yestdat_view));
        assertEquals("+300金币 完成3/10 +150金币 完成1/5 +30金币 +1500金币 新增1人 +50金币 领取1次", rows(income));

        click(income, R.id.exchange_tab02);
        assertEquals("+200金币 完成2/10 +150金币 完成1/5 +20金币 +0金币 新增0人 +0金币 领取0次", rows(income));
        // Switching back shows today's values again, so the tabs swap the data rather than keep
        // the last one.
        click(income, R.id.exchange_tab01);
        assertEquals("+300金币 完成3/10 +150金币 完成1/5 +30金币 +1500金币 新增1人 +50金币 领取1次", rows(income));

        click(income, R.id.tv_title_heard);
        follow(nextStarted(), HelpQuestionActivity.class);
    }

    /** A tap, then the next frame (Butter Knife takes one click per frame). */
    private static void click(InComeDetailActivity income, int id) {
        income.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The per-task rows: articles, videos, apprentices' share, invites, bonus. */
    private static String rows(InComeDetailActivity income) {
        int[] ids = {R.id.tv_wz_jb, R.id.tv_wz_num, R.id.tv_sp_jb, R.id.tv_sp_num, R.id.tv_td_jb_num,
                R.id.tv_st_jb, R.id.tv_st_num, R.id.tv_jb_jb, R.id.tv_jb_num};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // Fields are joined by single spaces with none in front, in the order of ids.
            sb.append(sb.length() == 0 ? "" : " ").append(text(income, id));
        }
        return sb.toString();
    }

    private static String text(InComeDetailActivity income, int id) {
        return ((TextView) income.findViewById(id)).getText().toString();
    }
}
