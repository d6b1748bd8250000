/*
 * Hosts PersonalFragment in a bare FragmentActivity and checks its header, banners, grid, daily
 * button and user-info dialog against the seeded members. show logs the member in first and
 * commits the fragment synchronously, so its views exist when it returns. The test object
 * subscribes itself to the EventBus only around the first grid tap and collects the ArticleMain
 * events in events. openUserInfo taps the avatar and returns the newest dialog, which is null when
 * none was shown.
 */
package com.selmevia.xintoutiao.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.event.EventEntity;
import com.selmevia.xintoutiao.ui.article.ArticleListActivity;
import com.selmevia.xintoutiao.ui.exchange.ExchangeActivity;
import com.selmevia.xintoutiao.ui.feedback.FeedbackActivity;
import com.selmevia.xintoutiao.ui.monery.MakeMoneyActivity;
import com.selmevia.xintoutiao.ui.profit.ProfitActivity;
import com.selmevia.xintoutiao.ui.recruit.AecruitActivity;
import com.selmevia.xintoutiao.ui.school.NoviceSchoolActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The old home page (PersonalFragment), added to an activity as MainActivity adds its tabs.
 */
public class PersonalFragmentTest extends AppTestCase {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onArticleMain(EventEntity.ArticleMain event) {
        events.add(event);
    }

    private static PersonalFragment show(String uid) {
        login(uid);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalFragment fragment = new PersonalFragment();
        // commitNow runs the transaction at once instead of on a later main-loop pass, so
        // findViewById on the fragment works right after show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the avatar: the user-info dialog. */
    private static Dialog openUserInfo(PersonalFragment fragment) {
        fragment.findViewById(R.id.iv_mine_photo).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsBannersGridFiguresAndUserInfo() {
        PersonalFragment fragment = show("10001");
        ViewGroup banner = (ViewGroup) fragment.findViewById(R.id.banner);
        TextView money = (TextView) fragment.findViewById(R.id.tv_mine_money);
        // The banners and the member both arrive asynchronously; a non-empty money text marks that
        // the member has been applied.
        waitFor("banners and member", () -> banner.getChildCount() == 2 && money.length() > 0);

        // header: findMember of 10001 (earning 20000, today 1500+100*4+150+50+30=2130, one apprentice today)
        assertEquals("200.0", money.getText().toString());
        assertEquals("编号：10001", ((TextView) fragment.findViewById(R.id.tv_mine_number)).getText().toString());
        // Amounts are shown divided by 100: the earning 20000 becomes 200.0 above, and today's
        // 2130 becomes 21.3 here.
        assertEquals("今日收益：21.3", ((TextView) fragment.findViewById(R.id.tv_mine_profit)).getText().toString());
        assertEquals("今日收徒：1", ((TextView) fragment.findViewById(R.id.tv_mine_pupil)).getText().toString());

        // a banner with a url opens it; the one without opens nothing
        banner.getChildAt(0).performClick();
        assertEquals("http://app.newsportal.example/xttapp/activity.html?id=1",
                follow(nextStarted(), QueryH5Activity.class).getIntent().getStringExtra("url"));
        banner.getChildAt(1).performClick();
        // The second banner has no url, so its click starts no activity and nextStarted returns
        // null.
        assertNull(nextStarted());

        // the grid: eight cells, each opening its screen (the first switches MainActivity to the article tab)
        RecyclerView grid = (RecyclerView) fragment.findViewById(R.id.recycler_view);
        assertEquals("开始任务\n收入明细\n我要收徒\n精彩视频\n高价文\n我要提现\n联系我们\n新手学堂\n", texts(grid));
        // Registering only around the first cell's click captures the one ArticleMain event that
        // click posts. The finally unregisters even if the click throws, so no later event reaches
        // this object.
        EventBus.getDefault().register(this);
        try {
            grid.getChildAt(0).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // screens holds the activities of cells 1 to 7, so cell i is checked against screens[i -
        // 1].
        Class<?>[] screens = {ProfitActivity.class, AecruitActivity.class, ArticleListActivity.class, ArticleListActivity.class,
                ExchangeActivity.class, FeedbackActivity.class, NoviceSchoolActivity.class};
        for (int i = 1; i < 8; i++) {
            grid.getChildAt(i).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i - 1].getName(), intent.getComponent().getClassName());
            // Cells 3 and 4 open the same ArticleListActivity and differ only in the type extra: 2
            // for cell 3, 1 for cell 4.
            if (i == 3 || i == 4) {
                assertEquals(i == 3 ? 2 : 1, intent.getIntExtra("type", 0));
            }
            if (i == 6) {
                // The contact cell's chat url carries the logged-in member's id, 10001.
                assertEquals("http://app.newsportal.example/chat/28/index.jhtml?memberId=10001", intent.getStringExtra("webUrl"));
            }
        }

        // the daily button
        fragment.findViewById(R.id.btn_main_daily).performClick();
        follow(nextStarted(), MakeMoneyActivity.class);

        // the avatar: the user-info dialog
        Dialog dialog = openUserInfo(fragment);
        assertTrue(dialog.isShowing());
        // texts gives each shown text followed by a newline, so labels and values alternate line
        // by line.
        assertEquals("用户信息\n昵称：\n王小明\n编号：\n10001\n手机绑定：\n138****0001\n微信绑定：\n已绑定\n师父：\n无\n确定\n",
                texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userInfoOfAMemberWithoutWeChatShowsItsMaster() {
        // 10004: no WeChat account, apprentice of 10002
        PersonalFragment fragment = show("10004");
        TextView money = (TextView) fragment.findViewById(R.id.tv_mine_money);
        waitFor("member", () -> money.length() > 0);
        assertEquals("用户信息\n昵称：\n陈静\n编号：\n10004\n手机绑定：\n138****0004\n微信绑定：\n未绑定\n师父：\n10002\n确定\n",
                texts(openUserInfo(fragment).getWindow().getDecorView()));
    }

    @Test
    public void withoutTheMemberTheAvatarOpensNothing() {
        PersonalFragment fragment = show("99999");
        // A uid the backend does not know ends in the 会员不存在 toast. Without a loaded member the
        // avatar tap shows no dialog, so getLatestDialog stays null.
        waitForToast("会员不存在");
        assertNull(openUserInfo(fragment));
    }
}
