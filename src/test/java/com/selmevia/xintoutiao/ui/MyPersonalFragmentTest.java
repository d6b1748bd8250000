/*
 * Drives MainActivity's personal tab for seeded members and checks what it draws and what it
 * stores. personalTab logs a member in, starts MainActivity, taps the third tab and waits until
 * the header names that uid, so every test starts from a filled header. The badge test rewrites
 * the backend's seed between two visits to the tab. It restores the seed in a finally block,
 * because later tests read the same seed. Each click is followed by idling the main looper, so the
 * intent it started can be read with nextStarted.
 */
package com.selmevia.xintoutiao.ui;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.exchange.NewExchangeActivity;
import com.selmevia.xintoutiao.ui.income.InComeDetailActivity;
import com.selmevia.xintoutiao.ui.recruit.NewAecruitActivity;
import com.selmevia.xintoutiao.ui.school.HelpQuestionActivity;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal tab of MainActivity: the member header from findMember, the notice badge, the entries to the
 * screens it opens.
 */
public class MyPersonalFragmentTest extends AppTestCase {

    @Test
    public void headerShowsAndStoresTheMember() {
        MainActivity main = personalTab("10001");

        assertEquals("ID:10001 王小明", text(main, R.id.tv_user_name));
        assertEquals("20000", text(main, R.id.tv_show_ye));
        assertEquals("33000", text(main, R.id.iv_sum_earning));
        TextView badge = main.findViewById(R.id.tb_show_notifive);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        ImageView avatar = main.findViewById(R.id.iv_round_view);
        // The avatar image arrives after the header text, so it gets its own wait; the test only
        // checks that a drawable is set.
        waitFor("avatar", () -> avatar.getDrawable() != null);
        // Loading the member also writes these fields to PreferenceUtil, under the keys read here.
        PreferenceUtil prefs = PreferenceUtil.getInstance(app());
        assertEquals("http://app.newsapp.example/resource/head/10001.png", prefs.getString("nickphoto", null));
        assertEquals("王小明", prefs.getString("nickname", null));
        assertEquals("o-10001", prefs.getString("openid", null));
        assertEquals("13000", prefs.getString("withdrawEarning", null));
    }

    @Test
    public void badgeIsHiddenWithoutUnreadNoticesAndShowsAgainForANewOne() {
        MainActivity main = personalTab("10003");
        TextView badge = main.findViewById(R.id.tb_show_notifive);
        assertEquals(View.GONE, badge.getVisibility());

        // The new notice goes into the third entry of the seeded members array, the entry this
        // test expects to be 10003; the notice is unread and dated today.
        restartBackend(seed -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", "9");
            notice.addProperty("content", "<p>新消息</p>");
            notice.addProperty("read", false);
            notice.addProperty("daysAgo", 0);
            seed.getAsJsonArray("members").get(2).getAsJsonObject().getAsJsonArray("notices").add(notice);
        });
        try {
            // The test leaves for the first tab and comes back so that the personal tab asks for
            // the member again against the new seed; the idle settles the first switch in between.
            main.findViewById(R.id.main_tab01).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.main_tab03).performClick();
            waitFor("the new notice's count", () -> "1".equals(badge.getText().toString()));
            assertEquals(View.VISIBLE, badge.getVisibility());
        } finally {
            restartBackend(null);
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = personalTab("10001");
        // entries and screens are parallel arrays read by the same index; the first two entries
        // both lead to NewAecruitActivity.
        int[] entries = {R.id.iv_animation_view, R.id.rl_yqjl_layout, R.id.rl_cjwt_layout, R.id.rl_rhtx_layout, R.id.rl_srmx_layout};
        Class<?>[] screens = {NewAecruitActivity.class, NewAecruitActivity.class, HelpQuestionActivity.class,
                NewExchangeActivity.class, InComeDetailActivity.class};

        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** MainActivity of the member, on tab 2 once the header is filled. */
    private static MainActivity personalTab(String uid) {
        login(uid);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_tab03).performClick();
        waitFor("member header", () -> text(main, R.id.tv_user_name).startsWith("ID:" + uid));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
