package com.selmevia.xintoutiao.ui.monery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.article.ArticleListActivity;
import com.selmevia.xintoutiao.ui.recruit.AecruitActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The daily-money screen: daily.json decides the new-member and daily task groups and each task's state.
 */
public class MakeMoneyActivityTest extends AppTestCase {

    @Test
    public void dailyDecidesGroupsAndStatesAndAChildOpensItsScreen() {
        // 10001 has had the first article (type101) and video (type102) rewards, and one daily article reward today
        login("10001");
        MakeMoneyActivity activity = start(MakeMoneyActivity.class, null);
        RecyclerView fresh = (RecyclerView) activity.findViewById(R.id.recyclerview1);
        RecyclerView daily = (RecyclerView) activity.findViewById(R.id.recyclerview2);
        waitFor("task groups", () -> daily.getChildCount() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_xinshou_layout).getVisibility());

        unfold(fresh);
        assertEquals("转发文章\n+0.2元\n新用户首次分享文章获得奖励\n已完成\n"
                + "转发视频\n+0.2元\n新用户首次分享视频获得奖励\n已完成\n"
                + "转发高价文\n+0.2元\n新用户首次分享高价文获得奖励\n去完成\n"
                + "转发收徒\n+0.2元\n新用户首次分享收徒获得奖励\n去完成\n", texts(fresh));
        unfold(daily);
        assertEquals("转发文章\n+0.01元\n每日首次分享文章并打开计费后获得奖励\n已完成\n"
                + "转发视频\n+0.01元\n每日首次分享视频并打开计费后获得奖励\n去完成\n"
                + "转发高价文\n+0.01元\n每日首次分享高价文并打开计费后获得奖励\n去完成\n"
                + "转发收徒\n+0.01元\n每日首次分享收徒非会员用户打开\n去完成\n", texts(daily));

        // a child's button opens its screen: articles type 1, videos type 2, high-price articles type 1, recruit
        int[] types = {1, 2, 1};
        for (int group = 0; group < 3; group++) {
            daily.getChildAt(group * 2 + 1).findViewById(R.id.tv_go_start).performClick();
            Intent intent = nextStarted();
            assertEquals(ArticleListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[group], intent.getIntExtra("type", 0));
        }
        fresh.getChildAt(7).findViewById(R.id.tv_go_start).performClick();
        follow(nextStarted(), AecruitActivity.class);
    }

    /** Taps every group open, last first so the rows above keep their positions. */
    private static void unfold(RecyclerView list) {
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            list.getChildAt(i).performClick();
        }
        waitFor("children shown", () -> list.getChildCount() == 8);
    }
}
