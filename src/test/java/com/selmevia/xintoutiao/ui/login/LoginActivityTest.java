/*
 * Drives LoginActivity through its sign-in paths and checks what each one leaves behind: the
 * toast, the started activity, the stored uid and unionid, and the backend endpoints that were
 * reached. The phone tests type into fields with type(), click buttons, and then wait on a toast
 * or a started intent. sendCode() and phoneLogin() bundle the steps these tests share. The WeChat
 * tests install WeChatStandIn on the app, click the WeChat button and hand back an auth code
 * through answerAuth(), and the code chosen decides the outcome. Two tests swap the io scheduler
 * for trampoline, so resetSchedulers() has to run after each test.
 */
package com.selmevia.xintoutiao.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in from LoginActivity as LauncherActivity opens it: SMS code, phone login of a known member and its
 * error branches, WeChat login of a known and of an unknown account.
 */
public class LoginActivityTest extends AppTestCase {

    /**
     * Runs after every test, so that a trampoline io handler set by one test does not carry over
     * and make the next test's requests run synchronously on the calling thread.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * 13800000001 is a valid mobile. The backend issues a 6-digit code for it, and the button then
     * counts down from 60 seconds and refuses clicks until the countdown ends.
     */
    @Test
    public void sendCodeSendsAndCountsDown() {
        LoginActivity login = start(LoginActivity.class, null);
        TextView send = login.findViewById(R.id.tv_send_code);

        type(login, R.id.ed_input_phone, "13800000001");
        send.performClick();

        waitForToast("短信已发送手机中，请注意查收");
        assertEquals(6, backend.smsCode("13800000001").length());
        assertEquals("60秒", send.getText().toString());
        assertFalse(send.isClickable());
        // Advancing the paused main looper by exactly 60 seconds runs every delayed countdown
        // step. The button then gets its original label back and becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送短信", send.getText().toString());
        assertTrue(send.isClickable());
    }

    /**
     * 1380000001 has only 10 digits, so the input check rejects it before any request is made.
     */
    @Test
    public void sendCodeRefusesInvalidMobileWithoutCall() {
        // requests run at once on the calling thread, so a request would answer in the idle below
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LoginActivity login = start(LoginActivity.class, null);

        type(login, R.id.ed_input_phone, "1380000001");
        login.findViewById(R.id.tv_send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A count of exactly one toast shows that no request answered with a toast of its own. The
        // unchanged 发送短信 label shows that no countdown started.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("发送短信", ((TextView) login.findViewById(R.id.tv_send_code)).getText().toString());
    }

    /**
     * Logs in with the real code the backend issued for 13800000002, so the login succeeds and
     * member 10002's uid and unionid are written to preferences.
     */
    @Test
    public void phoneLoginOfKnownMemberOpensMain() {
        LoginActivity login = start(LoginActivity.class, null);

        phoneLogin(login, "13800000002", sendCode(login, "13800000002"));

        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(backend.lastOverTls("/invitation/SendSmsCheckcode.json"));
        assertTrue(backend.lastOverTls("/app/moblieLoginX.json"));
        assertEquals("10002", prefs().getUid());
        assertEquals("wxu-10002", prefs().getString("unionid", null));
        // isFinishing being true shows that LoginActivity closed itself after starting
        // MainActivity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginWithWrongCodeShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        String code = sendCode(login, "13800000003");

        // Picks a code that is sure to differ from the issued one. For example, if the backend
        // issued 000000, the test sends 111111; otherwise it sends 000000.
        phoneLogin(login, "13800000003", code.equals("000000") ? "111111" : "000000");

        // The server's message is toasted, no activity starts, and preferences keep an empty uid
        // and no unionid.
        waitForToast("验证码错误");
        assertNull(nextStarted());
        assertEquals("", prefs().getUid());
        assertNull(prefs().getString("unionid", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneLoginWithEmptyCodeAsksForIt() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LoginActivity login = start(LoginActivity.class, null);

        // The code field holds only a space and still counts as empty, so the check treats
        // whitespace as no code. With requests on trampoline, the idle below would show any
        // request's answer as a second toast.
        phoneLogin(login, "13800000001", " ");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void wechatLoginOfKnownAccountOpensMain() {
        // The auth code wx-code-10001 ends with member 10001 signed in, as the stored uid and
        // unionid below show.
        WeChatStandIn.install(app());
        LoginActivity login = start(LoginActivity.class, null);

        login.findViewById(R.id.tv_wx_login).performClick();
        // The click must already have sent an auth request to WeChat before answerAuth feeds the
        // code back.
        assertEquals("auth", WeChatStandIn.lastRequestType());
        WeChatStandIn.answerAuth(login, "wx-code-10001");

        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(backend.lastOverTls("/app/wxloginX.json"));
        assertEquals("10001", prefs().getUid());
        assertEquals("wxu-10001", prefs().getString("unionid", null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginOfUnknownAccountOpensBindPhone() {
        WeChatStandIn.install(app());
        LoginActivity login = start(LoginActivity.class, null);

        login.findViewById(R.id.tv_wx_login).performClick();
        assertEquals("auth", WeChatStandIn.lastRequestType());
        // wx-code-new belongs to no member. Instead of signing in, the activity opens
        // BindPhoneActivity with the WeChat nickname, head URL and unionid as extras, and stores
        // no uid.
        WeChatStandIn.answerAuth(login, "wx-code-new");

        Intent bind = awaitStarted();
        follow(bind, BindPhoneActivity.class);
        assertEquals("新朋友", bind.getStringExtra("nickname"));
        assertEquals("http://app.newsapp.example/resource/head/new.png", bind.getStringExtra("headUrl"));
        assertEquals("wxu-new", bind.getStringExtra("unionid"));
        assertEquals("", prefs().getUid());
    }

    @Test
    public void wechatLoginRefusedByTheServerShowsItsMessage() {
        WeChatStandIn.install(app());
        LoginActivity login = start(LoginActivity.class, null);

        login.findViewById(R.id.tv_wx_login).performClick();
        // The server refuses wx-code-unknown. Its message is toasted, nothing starts, no uid is
        // stored and LoginActivity stays open.
        WeChatStandIn.answerAuth(login, "wx-code-unknown");

        waitForToast("微信授权失败");
        assertNull(nextStarted());
        assertEquals("", prefs().getUid());
        assertFalse(login.isFinishing());
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and gives the one the backend issued. */
    private static String sendCode(LoginActivity login, String mobile) {
        type(login, R.id.ed_input_phone, mobile);
        login.findViewById(R.id.tv_send_code).performClick();
        // Waiting for the toast makes sure the send request has answered before the backend is
        // asked for the issued code.
        waitForToast("短信已发送手机中，请注意查收");
        return backend.smsCode(mobile);
    }

    /**
     * Fills in the mobile and the code, then taps login without waiting. Callers must wait
     * afterwards on a toast, a started intent or an idle.
     */
    private static void phoneLogin(LoginActivity login, String mobile, String code) {
        type(login, R.id.ed_input_phone, mobile);
        type(login, R.id.ed_input_code, code);
        login.findViewById(R.id.tv_phone_login).performClick();
    }

    /**
     * The app's PreferenceUtil, where a successful login stores the uid and unionid.
     */
    private static PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(app());
    }
}
