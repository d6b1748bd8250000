/*
 * Tests sharing to WeChat from ArticleDetailActivity and VideoDetailActivity. A share is checked
 * at three points: the SendMessageToWX request the app sends to WeChat, as WeChatStandIn captures
 * it; the share record the backend appends; and no loading dialog left over. Each test starts with
 * WeChatStandIn installed and member 10001 logged in. Two tests cover the branches where the
 * detail never loaded (id 999) and where every share channel has status 0, which shows a bottom
 * dialog instead. shares() reads the backend's records by reflection, and the counts are compared
 * before and after a share.
 */
package com.selmevia.xintoutiao.share;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.dialog.ShareBottonDialog;
import com.selmevia.xintoutiao.ui.article.ArticleDetailActivity;
import com.selmevia.xintoutiao.ui.video.VideoDetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubs.backend.BackendServer;
import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sharing an article or a video to WeChat from its detail: the open share channel, the SDK's share request to
 * WeChat, the share counted by the backend; and the branches without a loaded detail or a usable channel.
 */
public class WxShareUtilsTest extends AppTestCase {

    @Before
    public void weChatAndMember() {
        WeChatStandIn.install(app());
        login("10001");
    }

    @Test
    public void anArticleIsSharedToWeChatFriendsAndCounted() {
        ArticleDetailActivity detail = start(ArticleDetailActivity.class,
                new Intent(app(), ArticleDetailActivity.class).putExtra("id", "101").putExtra("classId", "1"));
        waitFor("detail", () -> text(detail, R.id.tv_article_title).equals("春节假期出行指南：这些高速路段将迎来高峰"));

        // The backend lives for the whole class, so the share count is taken first and the check
        // compares it with later counts, ignoring shares from earlier tests.
        int before = shares().size();
        detail.findViewById(R.id.btn_wx_share).performClick();
        // Waits until WeChatStandIn has received a request from the app; lastShare then reads it
        // as a share.
        waitFor("share request", () -> WeChatStandIn.takeRequest() != null);
        SendMessageToWX.Req share = WeChatStandIn.lastShare();
        // The friends button sends to a chat (WXSceneSession); the circle button in the video test
        // sends to Moments (WXSceneTimeline).
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals("春节假期出行指南：这些高速路段将迎来高峰", share.message.title);
        // The link is built on the open channel's domain, the same domain that assertShare expects
        // the backend to record.
        assertTrue(url(share), url(share).startsWith("http://s1.newsshare.example/s/"));
        // The request goes through an IWXAPI created with the same APP_ID that login uses.
        assertEquals("wx5e8c2a7d41b9f036", WeChatStandIn.lastAppId());

        // The backend records the share through a request of its own, so the test waits for it
        // rather than assuming it came with the share.
        waitFor("share counted", () -> shares().size() == before + 1);
        // The new record sits at index before, right after the records counted earlier.
        assertShare(shares().get(before).getAsJsonObject(), "http://s1.newsshare.example");
        // Once sharing has finished, no fragment tagged shareLoadingDialog may remain.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog"));
    }

    @Test
    public void aVideoIsSharedToMomentsAndCounted() {
        VideoDetailActivity detail = start(VideoDetailActivity.class,
                new Intent(app(), VideoDetailActivity.class).putExtra("id", "201"));
        waitFor("detail", () -> text(detail, R.id.tv_video_title).equals("猫咪第一次见到雪"));

        int before = shares().size();
        detail.findViewById(R.id.btn_circle_share).performClick();
        waitFor("share request", () -> WeChatStandIn.takeRequest() != null);
        SendMessageToWX.Req share = WeChatStandIn.lastShare();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("猫咪第一次见到雪", share.message.title);
        // Video 201 shares on the s4 domain, while article 101 uses s1.
        assertTrue(url(share), url(share).startsWith("http://s4.newsshare.example/s/"));

        waitFor("share counted", () -> shares().size() == before + 1);
        assertShare(shares().get(before).getAsJsonObject(), "http://s4.newsshare.example");
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog"));
    }

    @Test
    public void beforeTheDetailHasLoadedAShareOnlyAsksToTryLater() {
        int before = shares().size();
        ArticleDetailActivity article = start(ArticleDetailActivity.class,
                new Intent(app(), ArticleDetailActivity.class).putExtra("id", "999"));
        // Waiting for the not-found toast makes sure the detail request has failed before the
        // share button is pressed, so the share sees no loaded detail.
        waitForToast("文章不存在");
        article.findViewById(R.id.btn_wx_share).performClick();
        waitForToast("分享参数错误，请稍后再试");

        VideoDetailActivity video = start(VideoDetailActivity.class,
                new Intent(app(), VideoDetailActivity.class).putExtra("id", "999"));
        waitForToast("视频不存在");
        video.findViewById(R.id.btn_circle_share).performClick();
        waitForToast("分享参数错误，请稍后再试");

        // Neither click reaches WeChat or the backend's share records.
        assertNull(WeChatStandIn.takeRequest());
        assertEquals(before, shares().size());
    }

    @Test
    public void withNoUsableChannelTheBottomDialogShows() {
        // Every channel's status is set to 0 in the seed data; the finally block restarts the
        // backend with the unedited data for the tests after this one.
        restartBackend(seed -> {
            for (JsonElement channel : seed.getAsJsonArray("shareChannels")) {
                channel.getAsJsonObject().addProperty("status", 0);
            }
        });
        try {
            ArticleDetailActivity detail = start(ArticleDetailActivity.class,
                    new Intent(app(), ArticleDetailActivity.class).putExtra("id", "101").putExtra("classId", "1"));
            // Any title will do: the detail only has to be loaded so that the share gets past the
            // not-loaded branch.
            waitFor("detail", () -> !text(detail, R.id.tv_article_title).isEmpty());

            detail.findViewById(R.id.btn_wx_share).performClick();
            waitFor("bottom dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareBottonDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // texts adds a newline after each visible TextView, so this is exactly the message and
            // the cancel button.
            assertEquals("暂时无法分享，请稍后再试\n取消\n", texts(dialog.getWindow().getDecorView()));
            assertNull(detail.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog"));
            assertNull(WeChatStandIn.takeRequest());
            // The restarted backend starts from the seed data, so a count of 0 means this share
            // was never recorded.
            assertEquals(0, shares().size());
            dialog.findViewById(R.id.btn_share_cancel).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            restartBackend(null);
        }
    }

    private static void assertShare(JsonObject share, String domain) {
        assertEquals("10001", share.get("memberId").getAsString());
        assertEquals("1", share.get("channel").getAsString());
        assertEquals(domain, share.get("domain").getAsString());
    }

    private static String url(SendMessageToWX.Req share) {
        return ((WXWebpageObject) share.message.mediaObject).webpageUrl;
    }

    /** The shares the backend stand-in has recorded (read from its state). */
    private static JsonArray shares() {
        // The backend's data JsonObject is reached through private fields; the shares array is
        // copied while holding the state object's lock and returned as a deep copy, so the caller
        // gets a snapshot that later updates do not change.
        try {
            Field server = BackendServer.class.getDeclaredField("backend");
            server.setAccessible(true);
            Object state = server.get(backend);
            Field data = state.getClass().getDeclaredField("data");
            data.setAccessible(true);
            synchronized (state) {
                return ((JsonObject) data.get(state)).getAsJsonArray("shares").deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
