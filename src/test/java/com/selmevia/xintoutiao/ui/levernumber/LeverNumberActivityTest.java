/*
 * Logs member 10001 in, opens MainActivity on its third tab, taps the notices entry and checks
 * that LeverNumberActivity's web view last loaded the notice page for that member id.
 */
package com.selmevia.xintoutiao.ui.levernumber;

import android.os.Looper;
import android.webkit.WebView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notices: the personal tab's notices entry opens the member's notice page.
 */
public class LeverNumberActivityTest extends AppTestCase {

    @Test
    public void showsTheMembersNoticePage() {
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_tab03).performClick();
        // Idling lets the third tab's content be attached before rl_noti_layout is looked up and
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rl_noti_layout).performClick();

        LeverNumberActivity notices = follow(nextStarted(), LeverNumberActivity.class);
        com.tencent.smtt.sdk.WebView web = notices.findViewById(R.id.web_view);
        // The SDK WebView's getView gives the platform WebView, whose Robolectric shadow records
        // the last URL loaded.
        assertEquals("http://app.newsportal.example/xttapp/amemssage.html?memberId=10001",
                shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }
}
