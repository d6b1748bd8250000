/*
 * Drives LauncherActivity and MainActivity through start-up. Without a stored uid, the launcher
 * asks for the storage permissions and opens LoginActivity one second after they are granted. With
 * a uid, launchToMain grants the permissions up front, waits that second and follows the intent
 * into MainActivity. The second test edits the backend seed to announce a newer version and
 * restores it in finally. Back is pressed as a full down and up key pair, then the main looper is
 * idled so the toast and the finishing happen before the asserts.
 */
package com.selmevia.xintoutiao.ui;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.article.ArticleFragment;
import com.selmevia.xintoutiao.ui.login.LoginActivity;
import com.selmevia.xintoutiao.ui.video.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start flow: LauncherActivity routes by the stored uid, MainActivity's tabs, start calls and double back. */
public class StartFlowTest extends AppTestCase {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void noUidOpensLoginOneSecondAfterPermissionsAreGranted() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The first intent the launcher starts is the system's permission request, not a screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("nothing opens before the permissions are granted", nextStarted());

        shadowOf(app()).grantPermissions(STORAGE);
        // Pausing and resuming stands for the permission dialog closing. The idles below time the
        // login screen from here: nothing has opened at 900 ms, and it opens by 1000 ms.
        launcher.pause().resume(); // the system's permission dialog closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        follow(nextStarted(), LoginActivity.class);
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void storedUidOpensMainWithArticlesAndTabsSwitch() {
        login("10001");
        // A one-element array lets the seed lambda hand the version message out, since a lambda
        // can only capture effectively final locals.
        String[] notes = new String[1];
        restartBackend(seed -> { // the server has a newer version than the app's 1.0.0
            seed.getAsJsonObject("version").addProperty("versionName", "1.0.1");
            notes[0] = seed.getAsJsonObject("version").get("message").getAsString();
        });
        try {
            MainActivity main = launchToMain();
            waitFor("update dialog", () -> updateDialog() != null);
            Dialog dialog = updateDialog();
            assertTrue(dialog.isShowing());
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(notes[0]));
            // The channel is saved in the background, so the test waits for the request and then
            // reads its query: the member id, and official_ followed by the app version 1.0.0.
            waitFor("channel saved", () -> backend.lastQuery("/xttapp/saveMemberBaseChannel.json") != null);
            Map<String, String> saved = backend.lastQuery("/xttapp/saveMemberBaseChannel.json");
            assertEquals("10001", saved.get("memberId"));
            assertEquals("official_1.0.0", saved.get("appChannel"));

            assertTrue(main.findViewById(R.id.main_tab01).isSelected());
            assertEquals(ArticleFragment.class, shown(main).getClass());
            main.findViewById(R.id.main_tab02).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(VideoFragment.class, shown(main).getClass());
            assertTrue(main.findViewById(R.id.main_tab02).isSelected());
            assertFalse(main.findViewById(R.id.main_tab01).isSelected());
            main.findViewById(R.id.main_tab03).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MyPersonalFragment.class, shown(main).getClass());
            assertTrue(main.findViewById(R.id.main_tab03).isSelected());
        } finally {
            restartBackend(null);
        }
    }

    @Test
    public void backTwiceClosesEveryActivityOnceOnlyWarns() {
        login("10001");
        // A second open activity lets the test check that the second back finishes every activity,
        // not only MainActivity.
        LoginActivity below = start(LoginActivity.class, null); // another open activity
        MainActivity main = launchToMain();

        pressBack(main);
        // The first back only shows the toast and finishes nothing.
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(below.isFinishing());

        pressBack(main);
        assertTrue(main.isFinishing());
        assertTrue(below.isFinishing());
    }

    private MainActivity launchToMain() {
        shadowOf(app()).grantPermissions(STORAGE);
        LauncherActivity launcher = start(LauncherActivity.class, null);
        // One second of looper time covers the launcher's delay, after which the launcher has
        // finished and started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isFinishing());
        return follow(nextStarted(), MainActivity.class);
    }

    /**
     * Returns the first shown UpDataDialog, or null while none has been shown; the waits poll for
     * this.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpDataDialog) {
                return d;
            }
        }
        return null;
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one visible tab fragment in main_container. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The tab fragments share the main_container id; the assertion fails if more than one
            // of them is visible.
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                assertNull("only one tab shows", shown);
                shown = f;
            }
        }
        return shown;
    }
}
