package com.selmevia.xintoutiao.ui.recruit;

import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The invite-for-cash page: avatar and nickname from preferences, the invite QR from getShareParameter, and the
 * share buttons reporting the share to shareMember with the member id.
 */
public class AecruitActivityTest extends AppTestCase {

    private static final String QR = "https://app.qrcodehost.example/c/28/qrcode.jhtml?v=http://s5.newsshare.example/s/";

    @Test
    public void showsTheMemberAndItsInviteAndReportsSharesWithItsId() {
        login("10001");
        PreferenceUtil prefs = PreferenceUtil.getInstance(app());
        prefs.setString("nickname", "王小明");
        prefs.setString("nickphoto", "http://app.newsapp.example/resource/head/10001.png");
        AecruitActivity activity = start(AecruitActivity.class, null);

        assertEquals("王小明邀请您领现金", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView avatar = (ImageView) activity.findViewById(R.id.iv_round_view);
        // The QR image comes from an https host that the http proxy setting does not lead to the stand-in, so it
        // stays empty here; Glide's log shows the address the page built from the invite link's domain and short url.
        waitFor("avatar and invite QR", () -> avatar.getDrawable() != null && ShadowLog.getLogsForTag("Glide").stream()
                .anyMatch(log -> log.msg.contains(QR)));
        Map<String, String> link = backend.lastQuery("/app/getShareParameter.json");
        assertEquals("5", link.get("domainType"));
        assertEquals("7", link.get("urlType"));
        assertEquals("/mobile/redbagGet.jhtml?i=10001", link.get("urlPath"));

        activity.findViewById(R.id.tv_share_weixin).performClick();
        waitFor("share report", () -> backend.lastQuery("/w/shareMember.json") != null);
        Map<String, String> share = backend.lastQuery("/w/shareMember.json");
        assertEquals("10001", share.get("memberId"));
        assertEquals("yxcf", share.get("account"));
        DialogFragment loading = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog");
        assertTrue(loading.getDialog().isShowing());

        // the user backs out of the loading dialog and shares to the moments
        loading.getDialog().cancel();
        waitFor("loading dialog gone", () -> !loading.isAdded());
        activity.findViewById(R.id.tv_share_pyq).performClick();
        waitFor("second share report", () -> backend.lastQuery("/w/shareMember.json") != share);
        assertEquals("10001", backend.lastQuery("/w/shareMember.json").get("memberId"));
    }
}
