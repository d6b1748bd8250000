package com.selmevia.xintoutiao.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update: MainActivity's version check opens UpDataDialog only when the server's version (1.0.0) is newer
 * than the installed app's; its button hands the APK to the download service.
 */
public class UpDataDialogTest extends AppTestCase {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void noUpdateWhenServerVersionIsNotNewer() {
        // requests run at once on the calling thread, so the version answer is in after the idle below
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        login("10001");
        start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpDataDialog));
        // no request failed
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderAppOffersUpdateAndDownloadsIt() {
        // an older build of the app is installed
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.5";
        login("10001");
        start(MainActivity.class, null);

        waitFor("update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpDataDialog));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpDataDialog).findFirst().get();
        assertEquals("1. 修复已知问题\n2. 优化阅读体验", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.btn_know).performClick();
        assertFalse(dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://app.newsapp.example/apk/xintoutiao-1.0.0.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
    }
}
