/*
 * Tests the video tab of MainActivity: its classes shown as a tab strip, each class's paged
 * VideoListFragment, refresh, an empty class, and the error view with tap-to-retry. The static
 * helpers log in, reach the tab, find the list that is shown and read rows;
 * VideoDetailActivityTest reuses them. Tests that change the backend's seed or stop it put the
 * default back afterwards, so later tests see the standard data.
 */
package com.selmevia.xintoutiao.ui.video;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MainActivity's video tab: the video classes as tabs, each with its video list, paged.
 */
public class VideoFragmentTest extends AppTestCase {

    @Test
    public void videoClassesBecomeTabsEachListingItsVideos() {
        VideoFragment tab = videoTab();
        // The strip holds the video classes in seed order, and the first one is shown first.
        assertEquals("搞笑\n生活\n", texts(tab.recycler_view));

        VideoListFragment list = shownList(tab);
        waitFor("搞笑 list", () -> rows(list) == 3);
        View first = row(list, 0);
        assertEquals("猫咪第一次见到雪", text(first, R.id.tv_article_title));
        // Only the day is shown, since the backend sends createDate as the first ten characters of
        // createTime.
        assertTrue(text(first, R.id.tv_start_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("阅读 800", text(first, R.id.tv_price));

        // Tapping another class swaps which child list is visible; shownList then finds the new
        // one.
        tab.recycler_view.getChildAt(1).performClick();
        VideoListFragment life = shownList(tab);
        waitFor("生活 list", () -> rows(life) == 2);
        assertEquals("三分钟学会系围巾", text(row(life, 0), R.id.tv_article_title));
    }

    @Test
    public void listsAppendTheNextPageReplaceOnPageOneAndShowAnEmptyFirstPage() {
        // Adds 22 videos to class 12 with ids 301 to 322 and 11 to 32 days old, so with its 2 seed
        // videos the class holds 24. It also adds a class 13 that has no videos.
        restartBackend(seed -> {
            JsonArray tasks = seed.getAsJsonArray("tasks");
            for (int i = 1; i <= 22; i++) {
                // The last element changes as copies are appended, but id, classId, title and
                // daysAgo are overwritten on each copy.
                JsonObject video = tasks.get(tasks.size() - 1).getAsJsonObject().deepCopy();
                video.addProperty("id", String.valueOf(300 + i));
                video.addProperty("classId", "12");
                video.addProperty("title", "生活视频" + i);
                video.addProperty("daysAgo", 10 + i);
                tasks.add(video);
            }
            JsonObject empty = new JsonObject();
            empty.addProperty("id", "13");
            empty.addProperty("type", 2);
            empty.addProperty("name", "音乐");
            empty.addProperty("hot", false);
            seed.getAsJsonArray("taskClasses").add(empty);
        });
        try {
            VideoFragment tab = videoTab();
            tab.recycler_view.getChildAt(1).performClick();
            VideoListFragment life = shownList(tab);
            // 24 videos with 20 per page: the first page shows 20.
            waitFor("first page", () -> rows(life) == 20);

            life.recycler_view.scrollToPosition(19);
            // Scrolling to the last row fetches page 2, and its 4 rows are appended (20 + 4 = 24);
            // the oldest video, 32 days, comes last.
            waitFor("second page", () -> rows(life) == 24);
            assertEquals("三分钟学会系围巾", title(life, 0));
            assertEquals("生活视频22", title(life, 23));

            life.recycler_view.scrollToPosition(0);
        // Waiting for row 0 to be bound makes sure the list has laid out at the top before the
        // refresh.
        row(life, 0);
        life.onRefresh();
            // A refresh asks for page 1 again and replaces the list, so it holds 20 rows, not 44.
            waitFor("first page again", () -> rows(life) == 20);
            assertEquals("三分钟学会系围巾", title(life, 0));

            // The third class, 音乐, has no videos, so the error view shows the empty text and the
            // list is hidden.
            tab.recycler_view.getChildAt(2).performClick();
            VideoListFragment empty = shownList(tab);
            waitFor("error view", () -> errorText(empty).equals("--暂无记录--"));
            assertEquals(View.GONE, empty.recycler_view.getVisibility());
        } finally {
            // The default seed is restored even when an assertion fails.
            restartBackend(null);
        }
    }

    @Test
    public void failedClassesAndListsShowTheErrorViewAndATapOnItRetries() {
        // The backend is stopped before the tab opens, so the class request itself fails.
        backend.stop();
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_tab02).performClick();
        VideoFragment tab = fragment(main, VideoFragment.class);
        waitFor("network error", () -> errorText(tab).equals("网络繁忙，请稍候再试"));

        restartBackend(null);
        tab.findViewById(R.id.iv_error_image).performClick();
        waitFor("video classes", () -> tab.recycler_view.getChildCount() == 2);
        assertEquals("", errorText(tab));
        VideoListFragment list = shownList(tab);
        waitFor("搞笑 list", () -> rows(list) == 3);

        // The classes are already loaded, so stopping now makes only the second class's list
        // request fail.
        backend.stop();
        tab.recycler_view.getChildAt(1).performClick();
        VideoListFragment life = shownList(tab);
        waitFor("network error", () -> errorText(life).equals("网络繁忙，请稍候再试"));
        restartBackend(null);
        life.findViewById(R.id.iv_error_image).performClick();
        waitFor("生活 list", () -> rows(life) == 2);
        assertEquals(View.VISIBLE, life.recycler_view.getVisibility());
        assertEquals("", errorText(life));
    }

    /** Member 10001 on MainActivity's video tab, its classes loaded. */
    static VideoFragment videoTab() {
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_tab02).performClick();
        VideoFragment tab = fragment(main, VideoFragment.class);
        // The wait holds until every class has a view, not just the first; RecyclerView creates
        // views only for items it lays out, so this relies on the whole strip being laid out.
        waitFor("video classes", () -> tab.recycler_view.getChildCount() > 0
                && tab.recycler_view.getChildCount() == tab.recycler_view.getAdapter().getItemCount());
        return tab;
    }

    static VideoListFragment shownList(Fragment tab) {
        // The list fragment is attached asynchronously, so it is polled for and then looked up
        // again.
        waitFor("list fragment", () -> visibleList(tab) != null);
        return visibleList(tab);
    }

    private static VideoListFragment visibleList(Fragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Lists for earlier classes stay attached but hidden, and a fragment without a view is
            // not shown yet, so both are skipped.
            if (f instanceof VideoListFragment && !f.isHidden() && f.getView() != null) {
                return (VideoListFragment) f;
            }
        }
        return null;
    }

    static int rows(VideoListFragment list) {
        // Counts the adapter's items, not the child views, so rows off screen count too, as in 20
        // or 24.
        return list.adapter.getItemCount();
    }

    static View row(VideoListFragment list, int position) {
        RecyclerView rv = list.recycler_view;
        // A holder for the position may only exist after a later layout pass, so it is polled for.
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(VideoListFragment list, int position) {
        // Titles come from the adapter's data, so a row far off screen, such as position 23, can
        // be checked without scrolling.
        return ((VideoListBean.ListBean) list.adapter.getItem(position)).getTitle();
    }

    private static VideoFragment fragment(MainActivity main, Class<VideoFragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The text of the fragment's error view, "" while it is not shown. */
    private static String errorText(Fragment fragment) {
        View noData = fragment.getView().findViewById(R.id.no_data);
        // isShown is true only when the view and all its ancestors are visible; a hidden view
        // gives "" just like a missing one.
        return noData != null && noData.isShown() ? ((TextView) noData).getText().toString() : "";
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
