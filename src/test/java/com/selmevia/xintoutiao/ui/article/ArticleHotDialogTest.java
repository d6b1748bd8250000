/*
 * Drives ArticleHotDialog over a bare FragmentActivity: two hot articles parsed from JSON are
 * handed to setData before show, then the test checks the row titles, the intent a row tap starts,
 * the ReplaceArticle event the replace button posts, and the ArticleListActivity the more button
 * opens. The test object is registered on the default EventBus only around the replace click, so
 * events holds nothing from elsewhere.
 */
package com.selmevia.xintoutiao.ui.article;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.article.ArticleListBean;
import com.selmevia.xintoutiao.event.EventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hot-articles dialog, created with its list and shown over an activity.
 */
public class ArticleHotDialogTest extends AppTestCase {

    /**
     * Filled by onReplace while this test is registered; the count of 1 checked later depends on
     * registration lasting only for the replace click.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onReplace(EventEntity.ReplaceArticle event) {
        events.add(event);
    }

    @Test
    public void listsTheArticlesAndOpensOneOrAllOrAsksForOthers() {
        // The anonymous TypeToken keeps the generic list type, so Gson builds ListBean elements
        // rather than maps; the JSON order is the row order asserted below.
        List<ArticleListBean.ListBean> hot = new Gson().fromJson("["
                + "{\"id\":\"101\",\"taskTitle\":\"春节假期出行指南：这些高速路段将迎来高峰\",\"imgLink\":\"http://app.newsapp.example/resource/news/101.jpg\"},"
                + "{\"id\":\"104\",\"taskTitle\":\"新能源汽车续航再突破，冬天也不怕\",\"imgLink\":\"http://app.newsapp.example/resource/news/104.jpg\"}]",
                new TypeToken<List<ArticleListBean.ListBean>>() { }.getType());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleHotDialog dialog = new ArticleHotDialog(host);
        dialog.setData(hot);
        dialog.show();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.hot_recycler_view);
        waitFor("hot articles", () -> list.getChildCount() == 2);
        assertEquals("春节假期出行指南：这些高速路段将迎来高峰\n新能源汽车续航再突破，冬天也不怕\n", texts(list));

        // The second row is article 104, so its intent carries id "104" and a classId of "-1".
        list.getChildAt(1).performClick();
        Intent article = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("104", article.getStringExtra("id"));
        assertEquals("-1", article.getStringExtra("classId"));

        // Unregistering in finally keeps the default bus from holding this test object if the
        // click throws, so later tests never deliver to it.
        EventBus.getDefault().register(this);
        try {
            dialog.findViewById(R.id.btn_replace).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // Replacing leaves the dialog open, unlike the more button below.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_more_profit).performClick();
        assertFalse(dialog.isShowing());
        // follow turns the started intent into the ArticleListActivity; its intent asks for type 1
        // and isHot "1".
        Intent more = follow(nextStarted(), ArticleListActivity.class).getIntent();
        assertEquals(1, more.getIntExtra("type", 0));
        assertEquals("1", more.getStringExtra("isHot"));
    }
}
