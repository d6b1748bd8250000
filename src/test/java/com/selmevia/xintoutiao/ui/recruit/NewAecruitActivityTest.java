/*
 * Tests NewAecruitActivity on its invite and apprentices tabs; open() logs in before starting the
 * activity. The invite tests wait until a dialog has been shown and then dismissed before tapping
 * share buttons and reading WeChatStandIn's requests. Member 99999 has no invite, so the share
 * buttons toast an error and start nothing. apprentices() taps the second tab and waits for its
 * fragment's view before returning that tab's list.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Recruiting: the invite tab shares the invite link to WeChat friends and Moments, and nothing without the
 * invite or the share channels; the apprentices tab lists the members whose parent is this member, or the empty
 * view.
 */
public class NewAecruitActivityTest extends AppTestCase {

    @Test
    public void inviteSharesLinkToFriendsAndMoments() {
        WeChatStandIn.install(app());
        NewAecruitActivity recruit = open("10001");
        // A latest dialog that exists but is no longer showing means the loading dialog has opened
        // and closed.
        waitFor("invite loaded", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        recruit.findViewById(R.id.tv_wx_yq).performClick();
        // Polls until the last WeChat request is a share. The friends share carries the member's
        // nickname in its title and a short link on the share host.
        waitFor("share to friends", () -> "share".equals(WeChatStandIn.lastRequestType()));
        SendMessageToWX.Req friends = WeChatStandIn.lastShare();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
        assertEquals("王小明邀请你一起看新闻领现金", friends.message.title);
        assertEquals("新头条：看新闻就能赚零花钱，好友注册再得1500金币", friends.message.description);
        String link = ((WXWebpageObject) friends.message.mediaObject).webpageUrl;
        // The link is kept so the test can check that the moments share uses the same URL.
        assertTrue(link, link.matches("http://s5\\.newsshare\\.example/s/\\w+"));

        recruit.findViewById(R.id.tv_pyq_yq).performClick();
        waitFor("share to moments", () -> WeChatStandIn.takeRequest() != null);
        SendMessageToWX.Req moments = WeChatStandIn.lastShare();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(link, ((WXWebpageObject) moments.message.mediaObject).webpageUrl);

        // a failed share channel request shares nothing and takes the loading dialog away
        backend.stop();
        try {
            recruit.findViewById(R.id.tv_wx_yq).performClick();
            waitForToast("网络繁忙，请稍候再试");
            assertNull(recruit.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog"));
            assertNull(WeChatStandIn.takeRequest());
        } finally {
            // Runs even when an assertion fails, so later tests get a running backend.
            restartBackend(null);
        }
    }

    @Test
    public void withoutTheInviteTheButtonsShareNothing() {
        WeChatStandIn.install(app());
        NewAecruitActivity recruit = open("99999");
        // Waits until apprentice.json has been queried and the loading dialog has closed, and only
        // then taps the buttons.
        waitFor("invite refused", () -> backend.lastQuery("/xttapp/apprentice.json") != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        recruit.findViewById(R.id.tv_wx_yq).performClick();
        waitForToast("分享参数错误，请稍后再试");
        // Clears the recorded toasts so the second button's toast is waited on afresh instead of
        // matching the first one.
        ShadowToast.reset();
        recruit.findViewById(R.id.tv_mdm_yq).performClick();
        waitForToast("分享参数错误，请稍后再试");
        // Neither button may start StarfaceActivity or send any WeChat request.
        assertNull(nextStarted());
        assertNull(WeChatStandIn.takeRequest());
    }

    @Test
    public void apprenticesTabListsMembersOfThisParent() {
        NewAecruitActivity recruit = open("10001");

        RecyclerView list = apprentices(recruit);
        // Member 10001 has two apprentices. Each row shows a masked mobile, a member id and a
        // number, with 10003 listed before 10002.
        waitFor("apprentices", () -> list.getChildCount() == 2);
        assertEquals("138****0003\n10003\n100\n138****0002\n10002\n3850\n", texts(list));
    }

    @Test
    public void apprenticesTabShowsEmptyViewWithoutApprentices() {
        NewAecruitActivity recruit = open("10003");

        RecyclerView list = apprentices(recruit);
        // no_data is looked up on the whole activity, so this waits until the empty view has been
        // added.
        waitFor("empty view", () -> recruit.findViewById(R.id.no_data) != null);
        assertEquals("--暂无记录--", ((TextView) recruit.findViewById(R.id.no_data)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * Logs in first so the activity's first requests are made with this uid.
     */
    private static NewAecruitActivity open(String uid) {
        login(uid);
        return start(NewAecruitActivity.class, null);
    }

    /** Taps the "我的徒弟" tab; gives the apprentice list. */
    private static RecyclerView apprentices(NewAecruitActivity recruit) {
        RecyclerView tabs = recruit.findViewById(R.id.recycler_view);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for a second fragment that has a view, because the tab's page is created after the
        // click.
        waitFor("apprentices tab", () -> recruit.getSupportFragmentManager().getFragments().size() == 2
                && recruit.getSupportFragmentManager().getFragments().get(1).getView() != null);
        View tab = recruit.getSupportFragmentManager().getFragments().get(1).getView();
        return tab.findViewById(R.id.recycler_view);
    }
}
