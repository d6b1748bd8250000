/*
 * Tests NewExchangeActivity for two members: with enough coins a tier tap withdraws, a tier beyond
 * the balance gets the server's message, the records screen lists withdrawals with dates counted
 * back from today, and the balance drops on reopening; without a payOpenid a tier tap opens
 * ScanQrDialog; the second tab shows a MessageDialog that its button closes. The first test swaps
 * the RxJava IO scheduler for trampoline, and resetSchedulers undoes that after each test so no
 * other test runs its requests on the calling thread.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MessageDialog;
import com.selmevia.xintoutiao.ui.ScanQrDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin exchange: the balance and the four tiers, a withdrawal within and beyond the balance, the withdraw QR
 * without payOpenid, the records screen and the second tab's message.
 */
public class NewExchangeActivityTest extends AppTestCase {

    @After
    public void resetSchedulers() {
        // Clears every RxJava plugin hook, including the IO scheduler handler the first test sets.
        RxJavaPlugins.reset();
    }

    @Test
    public void tierWithinBalanceWithdrawsAndOneBeyondGetsServerMessage() {
        // requests run at once on the calling thread: the withdrawal is on the server before the records are asked
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        NewExchangeActivity exchange = open("10001");
        assertEquals("我的金币 20000", balance(exchange));

        // Tier 0 costs 3000 coins: the reopened screen at the end shows 20000 - 3000 = 17000.
        tier(exchange, 0).performClick();
        // Idling the main looper delivers the result; no toast means the tap raised no message.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // 20000 - 2000 frozen - 3000 leaves 15000
        tier(exchange, 2).performClick();
        waitForToast("余额不足");

        exchange.findViewById(R.id.tv_comm_record_view).performClick();
        // Three records: the one just made, dated today, and two older ones from the backend's
        // data, 5 and 20 days back.
        CommoRecordActivity records = follow(nextStarted(), CommoRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        waitFor("records", () -> list.getChildCount() == 3);
        assertEquals("微信红包3元\n" + LocalDate.now() + "\n微信红包10元\n" + LocalDate.now().minusDays(5)
                + "\n微信红包3元\n" + LocalDate.now().minusDays(20) + "\n", texts(list));
        // A new screen reads the balance again from the backend; the frozen 2000 is not taken off
        // the shown figure.
        assertEquals("我的金币 17000", balance(open("10001")));
    }

    @Test
    public void tierWithoutPayOpenidOpensWithdrawQr() {
        NewExchangeActivity exchange = open("10002");

        // Member 10002 has no payOpenid, so the tap shows the QR dialog instead of withdrawing.
        tier(exchange, 0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScanQrDialog);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void secondTabShowsMessage() {
        NewExchangeActivity exchange = open("10001");

        exchange.findViewById(R.id.exchange_tab02).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertEquals("优化中，敬请期待", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_know).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The exchange screen as the personal tab opens it, once the tiers are shown. */
    private static NewExchangeActivity open(String uid) {
        login(uid);
        NewExchangeActivity exchange = start(NewExchangeActivity.class, null);
        // All four tiers must have row views before tier() looks up positions 0 to 3.
        waitFor("tiers", () -> ((RecyclerView) exchange.findViewById(R.id.recycler_view)).getChildCount() == 4);
        return exchange;
    }

    private static String balance(NewExchangeActivity exchange) {
        return ((TextView) exchange.findViewById(R.id.iv_my_earning_view)).getText().toString();
    }

    private static View tier(NewExchangeActivity exchange, int position) {
        // findViewHolderForAdapterPosition returns null for a row with no view; the wait in open
        // keeps all four rows present.
        return ((RecyclerView) exchange.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }
}
