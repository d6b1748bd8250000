/*
 * Tests that a tapped row on the video tab opens VideoDetailActivity, and that a tapped
 * recommendation reuses that same screen. In the first test the detail repeats the row's date,
 * loads the video page into the web view and lists the recommendations for its class. In the
 * second test the new intent is handed to the running instance, which loads the new video and
 * scrolls back to the top. The tab and row helpers come from VideoFragmentTest, so the first test
 * depends on member 10001 and the first class's list, 搞笑.
 */
package com.selmevia.xintoutiao.ui.video;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.selmevia.xintoutiao.ui.video.VideoFragmentTest.row;
import static com.selmevia.xintoutiao.ui.video.VideoFragmentTest.rows;
import static com.selmevia.xintoutiao.ui.video.VideoFragmentTest.shownList;
import static com.selmevia.xintoutiao.ui.video.VideoFragmentTest.text;
import static com.selmevia.xintoutiao.ui.video.VideoFragmentTest.videoTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video detail: opened from a row of the video tab, the video page in the web view, the recommendations of
 * its class, and a tapped recommendation loaded in the same screen.
 */
public class VideoDetailActivityTest extends AppTestCase {

    @Test
    public void aTappedRowOpensTheVideoWithItsRecommendations() {
        VideoListFragment list = shownList(videoTab());
        waitFor("搞笑 list", () -> rows(list) == 3);
        View row = row(list, 0);
        // The date is read before the tap so the detail can be compared with what the list showed;
        // VideoFragmentTest checks that this is a yyyy-MM-dd day.
        String date = text(row, R.id.tv_start_time);
        row.performClick();
        VideoDetailActivity detail = follow(nextStarted(), VideoDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail fills in asynchronously, so the title is polled; row 0 of the 搞笑 list is
        // 猫咪第一次见到雪, as VideoFragmentTest asserts.
        waitFor("detail", () -> text(page, R.id.tv_video_title).equals("猫咪第一次见到雪"));

        assertEquals(date, text(page, R.id.tv_video_time));
        // The web view gets the portal's video page for the row's task id, here 201.
        assertEquals("http://app.newsportal.example/xttapp/video.html?taskId=201", loadedUrl(detail));
        // 同分类按阅读量
        RecyclerView recommend = recommendations(detail);
        waitFor("recommendations", () -> recommend.getChildCount() == 3);
        // A recommendation row's texts are joined one per line: the title, the label "阅读 " and the
        // read count.
        assertEquals("爷爷的广场舞\n阅读 \n5422\n", texts(recommend.getChildAt(0)));
    }

    @Test
    public void aTappedRecommendationLoadsInTheSameScreenFromTheTop() throws Exception {
        // The second delivery is done by hand with controller.newIntent, so the test first checks
        // that the manifest declares the launch mode that makes the system reuse the screen.
        ActivityInfo info = app().getPackageManager().getActivityInfo(new ComponentName(app(), VideoDetailActivity.class), 0);
        // singleTop: the system hands the intent to the detail on top (onNewIntent) instead of stacking a new one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        login("10001");
        // The detail is started directly with a video id and its class, without going through the
        // list.
        Intent open = new Intent(app(), VideoDetailActivity.class).putExtra("id", "204").putExtra("classId", "12");
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, open).setup();
        VideoDetailActivity detail = controller.get();
        RecyclerView recommend = recommendations(detail);
        waitFor("recommendations", () -> recommend.getChildCount() == 2);
        // 阅读量一万以上显示 10000+
        assertEquals("一碗面的诞生\n阅读 \n10000+\n", texts(recommend.getChildAt(0)));
        NestedScrollView scroll = detail.findViewById(R.id.nested_scroll);
        // The view is scrolled well past the top so that a later return to the top can be seen;
        // scrollTo clamps to the content, so only a move is checked.
        scroll.scrollTo(0, 10000);
        assertTrue(scroll.getScrollY() > 0);

        recommend.getChildAt(0).performClick();
        // The tap must start VideoDetailActivity again; newIntent below delivers that intent to
        // the existing instance, as single-top would.
        Intent next = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        controller.newIntent(next);
        // The same detail object is checked after the new intent, which shows that the screen was
        // reused and not stacked.
        View page = detail.getWindow().getDecorView();
        waitFor("next video", () -> text(page, R.id.tv_video_title).equals("一碗面的诞生"));
        assertEquals("http://app.newsportal.example/xttapp/video.html?taskId=205", loadedUrl(detail));
        // the smooth scroll moves on when the view computes its scroll (as a drawn frame would)
        waitFor("scrolled to the top", () -> {
            scroll.computeScroll();
            return scroll.getScrollY() == 0;
        });
    }

    private static RecyclerView recommendations(VideoDetailActivity detail) {
        // The search starts from R.id.container, so only a recycler_view inside that part of the
        // layout is found.
        return detail.findViewById(R.id.container).findViewById(R.id.recycler_view);
    }

    private static String loadedUrl(VideoDetailActivity detail) {
        // jv_video is the Tencent WebView wrapper; in these tests its getView() is a platform
        // WebView, whose Robolectric shadow records the last URL loaded.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.jv_video)).getView();
        return shadowOf(web).getLastLoadedUrl();
    }
}
