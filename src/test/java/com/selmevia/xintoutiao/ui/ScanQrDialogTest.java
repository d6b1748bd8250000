/*
 * Opens the contact dialog from MainActivity's personal tab and follows its button through saving
 * the QR image and handing it to WeChat. WeChatStandIn is installed before anything else, so the
 * share request reaches it and can be read back with lastRequestType and lastImage. The storage
 * permissions are granted so that the image can be written under Constants.BasePath.
 */
package com.selmevia.xintoutiao.ui;

import android.Manifest;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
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
 * Contact: the personal tab's contact entry shows the contact QR; its button saves the image and shares it
 * to WeChat.
 */
public class ScanQrDialogTest extends AppTestCase {

    @Test
    public void contactQrIsSavedAndShared() {
        WeChatStandIn.install(app());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login("10001");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_tab03).performClick();
        // The idle lets the tab switch finish before the contact entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rl_lxwm_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScanQrDialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        ImageView qr = dialog.findViewById(R.id.iv_qrcode);
        waitFor("contact QR", () -> qr.getDrawable() != null);

        dialog.findViewById(R.id.btn_qr_code).performClick();
        waitFor("image share", () -> "image".equals(WeChatStandIn.lastRequestType()));
        Uri image = WeChatStandIn.lastImage();
        // The shared image goes out as a FileProvider content uri under the app's authority, not
        // as a raw file path, and the saved file must decode as a bitmap.
        assertEquals("com.selmevia.xintoutiao.fileprovider", image.getAuthority());
        assertEquals("qrcode.png", image.getLastPathSegment());
        assertNotNull(BitmapFactory.decodeFile(new File(Constants.BasePath, "qrcode.png").getPath()));
    }
}
