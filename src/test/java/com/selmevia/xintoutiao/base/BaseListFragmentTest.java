/*
 * Drives BaseListFragment's paging through the article lists on MainActivity's article tab,
 * against the test backend. One test loads a class of 23 articles: page 1 shows 20, scrolling to
 * the end appends the last 3, and a refresh replaces them with page 1 again. The other stops the
 * backend so that an empty class fails to load, then restarts it and retries through the error
 * image. The helpers find the article list now shown and tap a class in the type list.
 */
package com.selmevia.xintoutiao.base;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;
import com.selmevia.xintoutiao.ui.article.ArticleFragment;
import com.selmevia.xintoutiao.ui.article.ArticleListFragment;

import org.junit.Test;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** BaseListFragment's paging and error view, driven through the article lists of the main screen. */
public class BaseListFragmentTest extends AppTestCase {

    @Test
    public void firstPageReplacesLaterPagesAppend() {
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        ArticleListFragment list = shownList(main); // class 推荐: 23 articles
        waitFor("page 1", () -> list.adapter.getItemCount() == 20);
        assertEquals(View.VISIBLE, list.recycler_view.getVisibility());

        list.recycler_view.scrollToPosition(19); // binding the last row asks for the next page
        waitFor("page 2 appended", () -> list.adapter.getItemCount() == 23);
        // pagerIndex is the next page to ask for: 2 after page 1, 3 once page 2 has been appended,
        // and back to 2 after a refresh.
        assertEquals(3, list.pagerIndex);

        list.recycler_view.scrollToPosition(0);
        list.onRefresh(); // what the error view's retry calls
        waitFor("page 1 again", () -> list.adapter.getItemCount() == 20);
        assertEquals(2, list.pagerIndex);
    }

    @Test
    public void emptyOrFailedFirstPageShowsErrorViewThatRetries() {
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        ArticleListFragment first = shownList(main);
        waitFor("page 1", () -> first.adapter.getItemCount() == 20);

        // The backend is restarted on the same port because the proxy setting made in startBackend
        // still points the app at that port.
        int port = backend.port();
        backend.stop();
        tapType(main, 2); // 财经, no articles
        ArticleListFragment list = shownList(main);
        // A failed first page shows the busy text in no_data and hides the list.
        waitFor("failure shown", () -> "网络繁忙，请稍候再试".equals(errorText(list)));
        assertEquals(View.GONE, list.recycler_view.getVisibility());

        backend = BackendServer.start(port);
        // The error image acts as retry: page 1 loads again, now empty, so the text changes to the
        // empty-page message and pagerIndex stays at 1.
        list.findViewById(R.id.iv_error_image).performClick();
        waitFor("empty page shown", () -> "--暂无记录--".equals(errorText(list)));
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(1, list.pagerIndex);
    }

    private static String errorText(BaseListFragment list) {
        TextView text = (TextView) list.findViewById(R.id.no_data);
        // Null unless the text is on screen, so a hidden error view never matches.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    private static void tapType(MainActivity main, int position) {
        RecyclerView types = (RecyclerView) article(main).getView().findViewById(R.id.recycler_view);
        // Position 2 must already be bound, or findViewHolderForAdapterPosition gives null.
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArticleFragment article(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFragment) {
                return (ArticleFragment) f;
            }
        }
        throw new AssertionError("no ArticleFragment");
    }

    /** The article list the article tab shows now. */
    private static ArticleListFragment shownList(MainActivity main) {
        ArticleListFragment[] shown = new ArticleListFragment[1];
        // If more than one list were visible with a view, the last one found would be returned.
        waitFor("article list", () -> {
            for (Fragment f : article(main).getChildFragmentManager().getFragments()) {
                if (f instanceof ArticleListFragment && !f.isHidden() && f.getView() != null) {
                    shown[0] = (ArticleListFragment) f;
                }
            }
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        return shown[0];
    }
}
