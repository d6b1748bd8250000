/*
 * Opens the article detail in two ways: by tapping the first row of the article tab, and directly
 * with id and classId extras through an ActivityController. The first test checks the date and
 * read count, the body html handed to the web view, the one-screen cut that 查看全文 lifts, and the
 * six recommendations. The second test keeps the controller so that a tapped recommendation's
 * intent can be delivered with newIntent to the same activity. It then checks the new article and
 * the scroll back to the top.
 */
package com.selmevia.xintoutiao.ui.article;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import static com.selmevia.xintoutiao.ui.article.ArticleFragmentTest.articleTab;
import static com.selmevia.xintoutiao.ui.article.ArticleFragmentTest.row;
import static com.selmevia.xintoutiao.ui.article.ArticleFragmentTest.rows;
import static com.selmevia.xintoutiao.ui.article.ArticleFragmentTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article detail: opened from a row of the article tab, the article cut to one screen until "查看全文", the
 * recommendations of its class, and a tapped recommendation loaded in the same screen.
 */
public class ArticleDetailActivityTest extends AppTestCase {

    @Test
    public void aTappedRowOpensTheArticleCutToOneScreenWithItsRecommendations() {
        ArticleListFragment list = shownList(articleTab());
        waitFor("first page", () -> rows(list) == 20);
        View row = row(list, 0);
        // The row shows 阅读 followed by a count; stripping the prefix leaves the number, for
        // example 2766.
        int reads = Integer.parseInt(((TextView) row.findViewById(R.id.tv_price)).getText().toString().replace("阅读 ", ""));
        row.performClick();
        ArticleDetailActivity detail = follow(nextStarted(), ArticleDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_article_title).equals("今年流行的家居配色"));

        // 日期和阅读数（打开详情算一次阅读）
        String time = text(detail, R.id.tv_article_time);
        // Opening the detail counts one read, so a row showing 阅读 2766 gives 阅读 2767 after the
        // date and four spaces.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2}    阅读 " + (reads + 1)));
        // 今天的文章（后台启动时定的日期，其后可能已过零点）
        assertTrue(time, time.startsWith(LocalDate.now().toString()) || time.startsWith(LocalDate.now().minusDays(1).toString()));
        assertTrue(html(detail).contains("<p>这是新头条为您整理的第119号文章正文，阅读全文即可获得金币奖励。</p>"));

        View content = detail.findViewById(R.id.tv_article_content);
        View lookAll = detail.findViewById(R.id.btn_look_all);
        // Until 查看全文 is tapped, the content view is exactly one screen tall; afterwards it wraps
        // its content and the button is gone.
        assertEquals(detail.getResources().getDisplayMetrics().heightPixels, content.getLayoutParams().height);
        assertEquals("查看全文\n", texts(lookAll));
        lookAll.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, content.getLayoutParams().height);
        assertEquals(View.GONE, lookAll.getVisibility());

        // 同分类阅读量最高的 6 篇
        RecyclerView recommend = recommendations(detail);
        waitFor("recommendations", () -> recommend.getChildCount() == 6);
        assertEquals("周末去哪儿：城郊赏梅好去处\n", texts(recommend.getChildAt(0)));
    }

    @Test
    public void aTappedRecommendationLoadsInTheSameScreenFromTheTop() throws Exception {
        // The launch mode is read from the manifest entry of ArticleDetailActivity.
        ActivityInfo info = app().getPackageManager().getActivityInfo(new ComponentName(app(), ArticleDetailActivity.class), 0);
        // singleTop: the system hands the intent to the detail on top (onNewIntent) instead of stacking a new one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        login("10001");
        Intent open = new Intent(app(), ArticleDetailActivity.class).putExtra("id", "119").putExtra("classId", "1");
        // The controller is kept because the newIntent call below has to reach this same instance.
        ActivityController<ArticleDetailActivity> controller = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup();
        ArticleDetailActivity detail = controller.get();
        RecyclerView recommend = recommendations(detail);
        waitFor("recommendations", () -> recommend.getChildCount() == 6);
        NestedScrollView scroll = detail.findViewById(R.id.nested_scroll);
        // Scrolling far past the content puts scrollY above zero, so the later return to 0 proves
        // that the screen scrolled back.
        scroll.scrollTo(0, 10000);
        assertTrue(scroll.getScrollY() > 0);

        recommend.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The recommendation at position 0 is article 123.
        assertEquals("123", next.getStringExtra("id"));
        controller.newIntent(next);
        waitFor("next article", () -> text(detail, R.id.tv_article_title).equals("周末去哪儿：城郊赏梅好去处"));
        assertTrue(html(detail).contains("第123号文章正文"));
        // the smooth scroll moves on when the view computes its scroll (as a drawn frame would)
        waitFor("scrolled to the top", () -> {
            scroll.computeScroll();
            return scroll.getScrollY() == 0;
        });
    }

    /**
     * recycler_view is looked up inside container, so this returns the recommendations list and
     * not another view with that id.
     */
    static RecyclerView recommendations(ArticleDetailActivity detail) {
        return detail.findViewById(R.id.container).findViewById(R.id.recycler_view);
    }

    private static String html(ArticleDetailActivity detail) {
        // The content is a com.tencent.smtt WebView. Its platform view's shadow keeps the last
        // loadDataWithBaseURL call, whose data is the article html.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.tv_article_content)).getView();
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static String text(ArticleDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
