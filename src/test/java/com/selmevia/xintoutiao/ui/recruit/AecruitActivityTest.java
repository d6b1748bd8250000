/*
 * Opens AecruitActivity for member 10001, with a nickname and an avatar URL set in preferences.
 * Checks the heading, the query sent to getShareParameter and the invite QR image. Native graphics
 * mode gives the bitmaps real pixels, which decode() needs in order to read the QR with ZXing. The
 * decoded short link is then resolved without following redirects. Each share button reports to
 * shareMember and sends a webpage share to WeChatStandIn, which assertShared() checks. With the
 * backend stopped, a share must toast an error, drop the loading dialog and send nothing.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.PreferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The invite-for-cash page: avatar and nickname from preferences, the invite QR from getShareParameter, and the
 * share buttons reporting the share to shareMember with the member id, then sharing the invite link to WeChat.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AecruitActivityTest extends AppTestCase {

    @Test
    public void showsTheMemberAndItsInviteQrAndSharesTheInviteToWeChat() throws Exception {
        WeChatStandIn.install(app());
        login("10001");
        PreferenceUtil prefs = PreferenceUtil.getInstance(app());
        prefs.setString("nickname", "王小明");
        prefs.setString("nickphoto", "http://app.newsapp.example/resource/head/10001.png");
        AecruitActivity activity = start(AecruitActivity.class, null);

        // The heading is the stored nickname followed by 邀请您领现金.
        assertEquals("王小明邀请您领现金", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView avatar = activity.findViewById(R.id.iv_round_view);
        ImageView qr = activity.findViewById(R.id.iv_erweima_view);
        waitFor("avatar and invite QR", () -> avatar.getDrawable() != null && qr.getDrawable() != null);
        // These are the query parameters of the last getShareParameter call. The member id appears
        // at the end of urlPath as i=10001.
        Map<String, String> link = backend.lastQuery("/app/getShareParameter.json");
        assertEquals("5", link.get("domainType"));
        assertEquals("7", link.get("urlType"));
        assertEquals("/mobile/redbagGet.jhtml?i=10001", link.get("urlPath"));
        // the QR (from the https host) holds the invite's short link, which leads to this member's invite page
        String invite = decode(qr);
        assertTrue(invite, invite.matches("http://s5\\.newsshare\\.example/s/\\w+"));
        Request resolve = new Request.Builder().url(invite).build();
        // Redirects are turned off so the Location header of the short link's first answer can be
        // read directly.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build().newCall(resolve).execute()) {
            assertEquals("http://app.newsportal.example/mobile/redbagGet.jhtml?i=10001", response.header("Location"));
        }

        activity.findViewById(R.id.tv_share_weixin).performClick();
        // Polls WeChatStandIn until a request arrives. By then the shareMember call must already
        // be recorded with the member id.
        waitFor("share to friends", () -> WeChatStandIn.takeRequest() != null);
        Map<String, String> share = backend.lastQuery("/w/shareMember.json");
        assertEquals("10001", share.get("memberId"));
        assertEquals("yxcf", share.get("account"));
        assertShared(SendMessageToWX.Req.WXSceneSession, invite);
        // The loading dialog must be gone once the share has been sent.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog"));

        activity.findViewById(R.id.tv_share_pyq).performClick();
        waitFor("share to moments", () -> WeChatStandIn.takeRequest() != null);
        assertShared(SendMessageToWX.Req.WXSceneTimeline, invite);

        // a failed statistics call shares nothing and takes the loading dialog away
        backend.stop();
        try {
            activity.findViewById(R.id.tv_share_weixin).performClick();
            waitForToast("网络繁忙，请稍候再试");
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("shareLoadingDialog"));
            assertNull(WeChatStandIn.takeRequest());
        } finally {
            // Runs even when an assertion fails, so the backend is running again for later tests.
            restartBackend(null);
        }
    }

    /**
     * Checks the last WeChat share: its scene (friends or moments), the fixed title, and the
     * invite link as the webpage URL.
     */
    private static void assertShared(int scene, String link) {
        SendMessageToWX.Req share = WeChatStandIn.lastShare();
        assertEquals(scene, share.scene);
        assertEquals("【闲来赚】送你一个随机红包，小手一点，轻松提现！", share.message.title);
        assertEquals(link, ((WXWebpageObject) share.message.mediaObject).webpageUrl);
    }

    /**
     * Copies the bitmap's ARGB pixels into an int array, which RGBLuminanceSource turns into
     * luminance. HybridBinarizer reduces this to black and white, and QRCodeReader returns the
     * text or throws if it finds no QR.
     */
    private static String decode(ImageView view) throws Exception {
        // The cast requires the ImageView's drawable to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
