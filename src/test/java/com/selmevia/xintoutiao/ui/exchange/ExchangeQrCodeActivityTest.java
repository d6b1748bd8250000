/*
 * Grants storage permissions, installs WeChatStandIn on the application, opens
 * ExchangeQrCodeActivity and waits for the QR image; tapping the copy view must then send an image
 * share to WeChatStandIn whose URI is a file provider content URI, and leave a non-empty QR file
 * under Constants.BasePath.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.Manifest;
import android.net.Uri;
import android.widget.ImageView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.Constants;

import org.junit.Test;

import java.io.File;

import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeQrCodeActivityTest extends AppTestCase {

    @Test
    public void showsTheQrCodeAndSharesItSavedAsAnImageToWeChat() {
        // Both storage permissions are granted before the activity starts, so saving the image is
        // not held up by a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WeChatStandIn.install(app());
        ExchangeQrCodeActivity activity = start(ExchangeQrCodeActivity.class, null);
        ImageView qr = activity.findViewById(R.id.iv_qrcode_view);
        waitFor("the QR image", () -> qr.getDrawable() != null);

        activity.findViewById(R.id.tv_copy_view).performClick();
        // A non-null request marks that a share arrived; its type and image are then read from the
        // last request.
        waitFor("the share to WeChat", () -> WeChatStandIn.takeRequest() != null);
        assertEquals("image", WeChatStandIn.lastRequestType());
        Uri image = WeChatStandIn.lastImage();
        // the app's external files folder (Constants.BasePath) under the provider's "external_files" root
        assertEquals("content://com.selmevia.xintoutiao.fileprovider/external_files/qrcode.png", image.toString());
        // File.length is 0 for a missing file, so this checks both that the file exists and that
        // it has content.
        assertTrue(new File(Constants.BasePath, "qrcode.png").length() > 0);
    }
}
