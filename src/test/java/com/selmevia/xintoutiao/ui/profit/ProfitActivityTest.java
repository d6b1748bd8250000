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
        waitFor("article earnings", () -> texts(container).contains("猫咪第一次见到雪"));
        String articles = texts(container);
        assertTrue(articles, articles.contains("春节假期出行指南：这些高速路段将迎来高峰") && articles.contains("1.5元"));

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
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("apprentice shares", () -> texts(container).contains("李小红"));
        String shares = texts(container);
        assertTrue(shares, shares.contains("0.3") && shares.contains("0.2") && !shares.contains("猫咪第一次见到雪"));

        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("partners", () -> texts(container).matches("陈静\n\\d{4}-\\d{2}-\\d{2}\n"));
    }

    /** The row of the shown tab's list that holds the text. */
    private static View row(ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View page = container.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                RecyclerView list = page.findViewById(R.id.recycler_view);
                for (int j = 0; j < list.getChildCount(); j++) {
                    if (texts(list.getChildAt(j)).contains(text)) {
                        return list.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no row with " + text);
    }
}
