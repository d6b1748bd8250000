/*
 * Starts ArticleListActivity for a logged-in member with a type extra and checks the class tabs
 * and the shown tab's list from the test backend: type 1 gives three article classes, type 2 two
 * video classes whose rows show a read count, and a stopped backend gives an error toast and text
 * whose image, tapped once the backend is back, loads the classes. The helpers pick the list
 * fragment that has a view and is not hidden, which is the tab being shown.
 */
package com.selmevia.xintoutiao.ui.article;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * ArticleListActivity as NoviceSchoolActivity and MakeMoneyActivity start it: the classes of the given type as
 * tabs, each with its list.
 */
public class ArticleListActivityTest extends AppTestCase {

    @Test
    public void typeOneListsTheArticleClassesAndTheirArticles() {
        ArticleListActivity screen = open(1);
        // One child per class, in the order the backend returns them.
        waitFor("classes", () -> screen.recycler_view.getChildCount() == 3);
        assertEquals("推荐\n科技\n财经\n", texts(screen.recycler_view));

        ArticleListFragment list = shownList(screen);
        // The first page holds 20 articles; row 0 is read through ArticleFragmentTest.row.
        waitFor("first page", () -> list.adapter.getItemCount() == 20);
        assertEquals("今年流行的家居配色", title(ArticleFragmentTest.row(list, 0)));
    }

    @Test
    public void typeTwoListsTheVideoClassesAndTheirVideos() {
        ArticleListActivity screen = open(2);
        waitFor("classes", () -> screen.recycler_view.getChildCount() == 2);
        assertEquals("搞笑\n生活\n", texts(screen.recycler_view));

        ArticleListFragment list = shownList(screen);
        waitFor("first page", () -> list.adapter.getItemCount() == 3);
        View row = ArticleFragmentTest.row(list, 0);
        assertEquals("猫咪第一次见到雪", title(row));
        assertEquals("阅读 800", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // Tapping the second class changes which fragment is shown, so shownList is asked again
        // instead of reusing list.
        screen.recycler_view.getChildAt(1).performClick();
        ArticleListFragment life = shownList(screen);
        waitFor("生活 list", () -> life.adapter.getItemCount() == 2);
    }

    @Test
    public void failedClassesShowTheErrorViewAndATapOnItRetries() {
        // main is taken first so that its article tab can be tapped once this screen has failed.
        MainActivity main = (MainActivity) ArticleFragmentTest.articleTab().getActivity();
        backend.stop();
        ArticleListActivity screen = open(1);
        waitForToast("网络繁忙，请稍候再试");
        TextView noData = screen.findViewById(R.id.no_data);
        assertEquals("网络繁忙，请稍候再试", noData.getText().toString());
        // MainActivity's article tab refreshes the screen registered last, this one, which has no classes yet
        main.findViewById(R.id.main_tab01).performClick();

        // A null seed restarts the backend with its data unchanged.
        restartBackend(null);
        // The retry is bound to the error image, not to the error text.
        screen.findViewById(R.id.iv_error_image).performClick();
        waitFor("classes", () -> screen.recycler_view.getChildCount() == 3);
        assertEquals(View.VISIBLE, screen.recycler_view.getVisibility());
        // After the retry the error text is no longer shown and the class list is visible.
        assertFalse(noData.isShown());
    }

    private static ArticleListActivity open(int type) {
        login("10001");
        return start(ArticleListActivity.class, new Intent(app(), ArticleListActivity.class).putExtra("type", type));
    }

    private static ArticleListFragment shownList(ArticleListActivity screen) {
        // visibleList returns null until the fragment has a view, so it is called again after the
        // wait rather than keeping a value from before.
        waitFor("list fragment", () -> visibleList(screen) != null);
        return visibleList(screen);
    }

    /**
     * Returns the first ArticleListFragment that is not hidden and has a view, or null when there
     * is none yet.
     */
    private static ArticleListFragment visibleList(ArticleListActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleListFragment && !f.isHidden() && f.getView() != null) {
                return (ArticleListFragment) f;
            }
        }
        return null;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_article_title)).getText().toString();
    }
}
