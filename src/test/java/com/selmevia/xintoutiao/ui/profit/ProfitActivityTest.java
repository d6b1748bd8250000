/*
 * Checks ProfitActivity's three tabs: earnings, apprentice shares and partners. Each tab shows a
 * page inside R.id.container, and only the visible page matters. The tests switch tabs by clicking
 * holders of the tab RecyclerView, then wait on the container's joined text. row() and shownPage()
 * find things inside the visible page. As member 99999 every tab's first request fails with 会员不存在.
 * Logging in as 10001 before tapping the error image makes the retry succeed.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.article.ArticleDetailActivity;
import com.selmevia.xintoutiao.ui.video.VideoDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfitActivityTest extends AppTestCase {

    /** Member 10001: article/video earnings, a share from apprentice 10002, and 10004 under 10002 as partner. */
    @Test
    public void tabsShowEarningsSharesAndPartnersAndARowOpensItsDetail() {
        login("10001");
        ProfitActivity activity = start(ProfitActivity.class, null);
        ViewGroup container = activity.findViewById(R.id.container);
        // Waits for the video row to appear, then checks that the same page also holds an article
        // title and its amount of 1.5元.
        waitFor("article earnings", () -> texts(container).contains("猫咪第一次见到雪"));
        String articles = texts(container);
        assertTrue(articles, articles.contains("春节假期出行指南：这些高速路段将迎来高峰") && articles.contains("1.5元"));

        // A video row opens VideoDetailActivity and an article row opens ArticleDetailActivity.
        // Each passes the row's id and classId as string extras.
        row(container, "猫咪第一次见到雪").performClick();
        Intent video = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("id"));
        assertEquals("11", video.getStringExtra("classId"));
        row(container, "专家解读：今年楼市会怎么走").performClick();
        Intent article = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("id"));
        assertEquals("1", article.getStringExtra("classId"));

        RecyclerView tabs = activity.findViewById(R.id.recycler_view);
        // Position 1 is the apprentice-shares tab. Its page must hold the amounts 0.3 and 0.2 and
        // none of the earnings rows.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("apprentice shares", () -> texts(container).contains("李小红"));
        String shares = texts(container);
        assertTrue(shares, shares.contains("0.3") && shares.contains("0.2") && !shares.contains("猫咪第一次见到雪"));

        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The partner page must hold exactly one row, made of a name and a date in yyyy-MM-dd
        // form.
        waitFor("partners", () -> texts(container).matches("陈静\n\\d{4}-\\d{2}-\\d{2}\n"));
    }

    /** Each tab whose first answer failed shows its rows once its error view's retry succeeds. */
    @Test
    public void eachTabShowsItsRowsAfterASuccessfulRetry() {
        login("99999");
        ProfitActivity activity = start(ProfitActivity.class, null);
        ViewGroup container = activity.findViewById(R.id.container);
        RecyclerView tabs = activity.findViewById(R.id.recycler_view);
        String[] rows = {"猫咪第一次见到雪", "李小红", "陈静"};
        for (int tab = 0; tab < rows.length; tab++) {
            // Logging in as 99999 again before each tap makes this tab's first request fail, even
            // though the previous pass switched to 10001.
            login("99999");
            tabs.findViewHolderForAdapterPosition(tab).itemView.performClick();
            waitFor("the failure of tab " + tab, () -> texts(container).equals("会员不存在\n"));

            // Switching to 10001 before tapping the error image means only the retry succeeds.
            login("10001");
            shownPage(container).findViewById(R.id.iv_error_image).performClick();
            String row = rows[tab];
            // Both checks are needed: the expected row must appear and the error text must be
            // gone.
            waitFor("the rows of tab " + tab, () -> texts(container).contains(row) && !texts(container).contains("会员不存在"));
        }
    }

    /** The row of the shown tab's list that holds the text. */
    private static View row(ViewGroup container, String text) {
        // Searches only the list on the visible page. A row that is scrolled off or sits on a
        // hidden page is not found and fails the test.
        RecyclerView list = shownPage(container).findViewById(R.id.recycler_view);
        for (int j = 0; j < list.getChildCount(); j++) {
            if (texts(list.getChildAt(j)).contains(text)) {
                return list.getChildAt(j);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static View shownPage(ViewGroup container) {
        // Returns the first visible child, so it relies on the pages of unselected tabs not being
        // VISIBLE.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no tab shown");
    }
}
