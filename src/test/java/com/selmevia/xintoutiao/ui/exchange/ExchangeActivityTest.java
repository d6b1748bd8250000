/*
 * Checks ExchangeActivity against the test backend for four members: the balance and withdrawn
 * total, records filtered by the status tabs, the intent to WithdrawalActivity, the note dialog,
 * the QR screen for a member without an openid, refreshing an empty list, and paging 23 records in
 * pages of 20. Integer amounts are shown divided by 100 in yuan, so 20000 appears as 200.0. Record
 * dates depend on when the test runs, so they are matched only by a pattern. The paging test seeds
 * the backend and restores it in finally so other tests see the default data.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.ExchangeRecordBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExchangeActivityTest extends AppTestCase {

    /**
     * A year-month-day date, used wherever a record's date appears.
     */
    private static final String DATE = "\\d{4}-\\d{2}-\\d{2}";

    /** Member 10001: balance 20000 (2000 frozen), 13000 withdrawn, one paid and one checked withdrawal. */
    @Test
    public void showsBalanceAndRecordsByStatusAndOpensWithdrawalAndNote() {
        login("10001");
        ExchangeActivity activity = start(ExchangeActivity.class, null);
        TextView balance = activity.findViewById(R.id.tv_mine_money);
        // 20000 shows as 200.0; the frozen 2000 is not taken off the shown balance.
        waitFor("balance", () -> "我的余额：200.0元".equals(balance.getText().toString()));
        assertEquals("累计提现：130.0元", ((TextView) activity.findViewById(R.id.tv_withdraw_money)).getText().toString());

        ViewGroup container = activity.findViewById(R.id.container);
        waitFor("all records", () -> texts(container).contains("已打款"));
        // texts(container) is the failure message, so a mismatch prints what the screen showed.
        assertTrue(texts(container), texts(container).matches("100.0元\n" + DATE + "\n已审核\n30.0元\n" + DATE + "\n已打款\n"));
        // The tab layout's first child holds the tab views: index 1 is a status with no records
        // for this member and index 2 the paid one.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor("no created records", () -> texts(container).equals("--暂无记录--\n"));
        tabs.getChildAt(2).performClick();
        waitFor("paid records", () -> texts(container).matches("30.0元\n" + DATE + "\n已打款\n"));

        activity.findViewById(R.id.btn_withdraw).performClick();
        // The intent carries the raw integers, not the divided values shown on screen.
        Intent withdrawal = awaitStarted();
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals(20000, withdrawal.getIntExtra("earning", -1));
        assertEquals(2000, withdrawal.getIntExtra("freezeEarning", -1));
        assertEquals(13000, withdrawal.getIntExtra("withdrawEarning", -1));

        activity.findViewById(R.id.btn_withdrawal_note).performClick();
        // getLatestDialog gives the dialog shown last, here the one the note button opened.
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note instanceof ExchangeDialog && note.isShowing());
        assertTrue(texts(note.getWindow().getDecorView()).contains("可提现时间为每天9:00-23:00"));
    }

    /** Member 10004 has no WeChat openid: the withdraw button shows the QR code to bind WeChat first. */
    @Test
    public void withdrawWithoutOpenidOpensTheQrCodeScreen() {
        login("10004");
        ExchangeActivity activity = start(ExchangeActivity.class, null);
        TextView balance = activity.findViewById(R.id.tv_mine_money);
        waitFor("balance", () -> "我的余额：0.0元".equals(balance.getText().toString()));
        activity.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(ExchangeQrCodeActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** Member 10002 has no withdrawals yet; one made meanwhile shows after a tap on the empty list's refresh image. */
    @Test
    public void theRefreshImageOfAnEmptyTabShowsNewRecords() throws IOException {
        login("10002");
        ExchangeActivity activity = start(ExchangeActivity.class, null);
        ViewGroup container = activity.findViewById(R.id.container);
        waitFor("no records", () -> texts(container).equals("--暂无记录--\n"));
        // The withdrawal is made by a direct request to the backend, outside the app, so the
        // screen only learns of it when refreshed; 1000 then shows as 10.0.
        new URL("http://app.newsapp.example/app/saveWinnerWithdraw.json?memberId=10002&earning=1000").openStream().close();
        activity.findViewById(R.id.iv_error_image).performClick();
        waitFor("the new record", () -> texts(container).matches("10.0元\n" + DATE + "\n待审核\n"));
    }

    /** Member 10003 with 23 paid withdrawals: scrolling to the end of the first 20 appends the other 3. */
    @Test
    public void scrollingAppendsTheNextPageOfRecords() {
        // Withdrawal i earns 100 * (i + 1) and is i days old, so index 0 is 100 and index 22 is
        // 2300; the loop at the end expects the records in this order.
        restartBackend(seed -> {
            for (int i = 0; i < 23; i++) {
                JsonObject withdrawal = new JsonObject();
                withdrawal.addProperty("memberId", "10003");
                withdrawal.addProperty("earning", 100 * (i + 1));
                withdrawal.addProperty("status", "paid");
                withdrawal.addProperty("daysAgo", i);
                seed.getAsJsonArray("withdraws").add(withdrawal);
            }
        });
        try {
            login("10003");
            ExchangeActivity activity = start(ExchangeActivity.class, null);
            // Fragment 0 is the first tab, which lists records of every status.
            ExchangeFragment all = (ExchangeFragment) activity.getSupportFragmentManager().getFragments().get(0);
            waitFor("first page", () -> all.adapter.getData().size() == 20);

            // Index 19 is the last row of the first page; reaching it is expected to load the
            // remaining 3.
            all.recycler_view.scrollToPosition(19);
            waitFor("second page", () -> all.adapter.getData().size() == 23);
            for (int i = 0; i < 23; i++) {
                assertEquals(100 * (i + 1), ((ExchangeRecordBean.ListBean) all.adapter.getItem(i)).getEarning());
            }
        } finally {
            // Restored in finally so the 23 seeded records never reach later tests.
            restartBackend(null);
        }
    }
}
