/*
 * Starts MainActivity as member 10001 and checks its article tab: one tab per article class, one
 * list fragment per class, pages of 20 rows, refresh, and the error view with tap-to-retry for an
 * empty or failed load. The static helpers are shared with ArticleDetailActivityTest. articleTab
 * waits for the three classes, shownList finds the visible child list fragment, row waits until a
 * row is bound, and errorText reads the no_data view. Tests that stop the backend restart it with
 * restartBackend before retrying.
 */
package com.selmevia.xintoutiao.ui.article;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * MainActivity's article tab: the article classes as tabs, each with its article list, paged.
 */
public class ArticleFragmentTest extends AppTestCase {

    @Test
    public void classesBecomeTabsEachListingItsArticles() {
        ArticleFragment tab = articleTab();
        RecyclerView tabs = tab.recycler_view;
        assertEquals("推荐\n科技\n财经\n", texts(tabs));

        ArticleListFragment list = shownList(tab);
        waitFor("first page", () -> rows(list) == 20);
        // 新的在前：今天的文章排在最前
        assertEquals("今年流行的家居配色\n阅读 2766\n", texts(row(list, 0)));

        tabs.getChildAt(1).performClick();
        ArticleListFragment tech = shownList(tab);
        waitFor("科技 list", () -> rows(tech) == 3);
        assertEquals("国产芯片又有新进展\n阅读 3451\n", texts(row(tech, 0)));
    }

    @Test
    public void scrollingAppendsTheNextPageAndPageOneReplaces() {
        ArticleListFragment list = shownList(articleTab());
        waitFor("first page", () -> rows(list) == 20);

        list.recycler_view.scrollToPosition(19);
        // Showing the last row loads the next page and appends it: 20 rows plus the 3 left in this
        // class make 23, and the first row stays unchanged.
        waitFor("second page", () -> rows(list) == 23);
        assertEquals("今年流行的家居配色", title(list, 0));
        assertEquals("孩子近视怎么办？医生给出建议", title(list, 22));

        list.recycler_view.scrollToPosition(0);
        // Waiting for row 0 to be bound ensures the scroll back to the top is laid out before the
        // refresh.
        row(list, 0);
        list.onRefresh();
        // onRefresh asks for page one again and replaces the list, so the count drops from 23 back
        // to 20.
        waitFor("first page again", () -> rows(list) == 20);
        assertEquals("今年流行的家居配色", title(list, 0));
        assertEquals(View.VISIBLE, list.recycler_view.getVisibility());
    }

    @Test
    public void anEmptyOrFailedListShowsTheErrorViewAndATapOnItRetries() {
        ArticleFragment tab = articleTab();
        RecyclerView tabs = tab.recycler_view;

        // The third class has no articles, so its list shows 暂无记录 and hides the recycler view.
        tabs.getChildAt(2).performClick();
        ArticleListFragment empty = shownList(tab);
        waitFor("error view", () -> errorText(empty).equals("--暂无记录--"));
        assertEquals(View.GONE, empty.recycler_view.getVisibility());

        // With the backend stopped, opening the second class fails and shows the network-busy text
        // instead.
        backend.stop();
        tabs.getChildAt(1).performClick();
        ArticleListFragment tech = shownList(tab);
        waitFor("network error", () -> errorText(tech).equals("网络繁忙，请稍候再试"));

        restartBackend(null);
        // Tapping the error image repeats the request. Once it succeeds the rows show, and
        // errorText returns empty because no_data is hidden.
        tech.findViewById(R.id.iv_error_image).performClick();
        waitFor("retried list", () -> rows(tech) == 3);
        assertEquals(View.VISIBLE, tech.recycler_view.getVisibility());
        assertEquals("", errorText(tech));
    }

    @Test
    public void failedClassesShowTheErrorViewAndATapOnItRetries() {
        backend.stop();
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        ArticleFragment tab = fragment(main, ArticleFragment.class);
        waitFor("network error", () -> errorText(tab).equals("网络繁忙，请稍候再试"));
        // the article tab refreshes its fragment, which has no classes yet
        main.findViewById(R.id.main_tab01).performClick();

        restartBackend(null);
        tab.findViewById(R.id.iv_error_image).performClick();
        // The tap reloads the classes themselves, after which the first class's list loads its
        // first page too.
        waitFor("article classes", () -> tab.recycler_view.getChildCount() == 3);
        assertEquals(View.VISIBLE, tab.recycler_view.getVisibility());
        assertEquals("", errorText(tab));
        ArticleListFragment list = shownList(tab);
        waitFor("first page", () -> rows(list) == 20);
    }

    /** Member 10001 on MainActivity's article tab, its classes loaded. */
    static ArticleFragment articleTab() {
        login("10001");
        ArticleFragment tab = fragment(start(MainActivity.class, null), ArticleFragment.class);
        waitFor("article classes", () -> tab.recycler_view.getChildCount() == 3);
        return tab;
    }

    /** The fragment of that class that MainActivity added. */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Returns the first added fragment of that class and fails the test if MainActivity added
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list fragment the tab shows now. */
    static ArticleListFragment shownList(Fragment tab) {
        // The lookup is retried until a list fragment shows, because the tab may not have added it
        // yet.
        waitFor("list fragment", () -> visibleList(tab) != null);
        return visibleList(tab);
    }

    private static ArticleListFragment visibleList(Fragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Hidden fragments are the other classes' lists; a fragment without a view has no rows
            // to read yet.
            if (f instanceof ArticleListFragment && !f.isHidden() && f.getView() != null) {
                return (ArticleListFragment) f;
            }
        }
        return null;
    }

    static int rows(ArticleListFragment list) {
        return list.adapter.getItemCount();
    }

    static View row(ArticleListFragment list, int position) {
        waitFor("row " + position, () -> list.recycler_view.findViewHolderForAdapterPosition(position) != null);
        return list.recycler_view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(ArticleListFragment list, int position) {
        return ((ArticleListNewBean.ListNewBean) list.adapter.getItem(position)).getTitle();
    }

    /** The text of the fragment's error view, "" while it is not shown. */
    static String errorText(Fragment fragment) {
        View noData = fragment.getView().findViewById(R.id.no_data);
        // isShown is false when no_data or any of its ancestors is not visible, so a hidden error
        // view maps to the empty string.
        return noData != null && noData.isShown() ? ((TextView) noData).getText().toString() : "";
    }
}
