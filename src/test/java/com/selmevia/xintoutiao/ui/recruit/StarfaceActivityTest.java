/*
 * Opens the face-to-face invite from NewAecruitActivity as member 10001. Checks StarfaceActivity's
 * shareUrl extra and its QR image. Sharing must write Starface_qrcode.png under Constants.BasePath
 * and hand it to WeChatStandIn as an image through the app's FileProvider. Storage permissions are
 * granted up front because the QR is saved to a file before it is shared.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face-to-face invite: the invite link's QR, saved to a file and shared to WeChat as an image.
 */
public class StarfaceActivityTest extends AppTestCase {

    @Test
    public void faceToFaceQrIsSavedAndShared() {
        WeChatStandIn.install(app());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login("10001");
        NewAecruitActivity recruit = start(NewAecruitActivity.class, null);
        waitFor("invite loaded", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        recruit.findViewById(R.id.tv_mdm_yq).performClick();
        StarfaceActivity face = follow(nextStarted(), StarfaceActivity.class);
        // shareUrl wraps the invite's short link as the v parameter of a qrcode.html page URL.
        assertTrue(face.getIntent().getStringExtra("shareUrl"), face.getIntent().getStringExtra("shareUrl")
                .matches("http://app\\.qrsharehost\\.example/c/qrcode\\.html\\?v=http://s5\\.newsshare\\.example/s/\\w+"));
        ImageView qr = face.findViewById(R.id.iv_show_qrcode);
        waitFor("QR", () -> qr.getDrawable() != null);

        face.findViewById(R.id.iv_bt_share).performClick();
        // Polls until WeChat receives an image request, not a webpage share.
        waitFor("image share", () -> "image".equals(WeChatStandIn.lastRequestType()));
        Uri image = WeChatStandIn.lastImage();
        assertEquals("com.selmevia.xintoutiao.fileprovider", image.getAuthority());
        assertEquals("Starface_qrcode.png", image.getLastPathSegment());
        // Decoding the saved file shows that a readable image was actually written, not just that
        // a URI was shared.
        assertNotNull(BitmapFactory.decodeFile(new File(Constants.BasePath, "Starface_qrcode.png").getPath()));
    }
}
