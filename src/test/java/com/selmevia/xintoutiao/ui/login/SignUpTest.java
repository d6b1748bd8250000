/*
 * Registers a new member by phone. A valid SMS code for a mobile with no member makes
 * LoginActivity send a WeChat auth request rather than sign in. Answering that request with
 * wx-code-new ends in the 注册成功 toast, MainActivity, and a member record holding the mobile
 * together with the WeChat nickname and openid.
 */
package com.selmevia.xintoutiao.ui.login;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.Test;

import java.io.IOException;

import stubs.wechat.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Phone login of a mobile that has no member yet, from LoginActivity: WeChat is asked, its code gives the
 * WeChat profile (getWeixinOAuthUserInfo), and WinnerRegister creates the member with the mobile and that profile.
 */
public class SignUpTest extends AppTestCase {

    @Test
    public void phoneLoginOfNewMobileRegistersThroughWechat() throws IOException {
        WeChatStandIn.install(app());
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_input_phone)).setText("13900000001");
        login.findViewById(R.id.tv_send_code).performClick();
        waitForToast("短信已发送手机中，请注意查收");
        ((EditText) login.findViewById(R.id.ed_input_code)).setText(backend.smsCode("13900000001"));

        login.findViewById(R.id.tv_phone_login).performClick();
        // 13900000001 has no member, so the login click sends a WeChat auth request; the test
        // polls WeChatStandIn until that request appears.
        waitFor("the WeChat sign-in request", () -> WeChatStandIn.takeRequest() != null);
        assertEquals("auth", WeChatStandIn.lastRequestType());
        WeChatStandIn.answerAuth(login, "wx-code-new");

        waitForToast("注册成功");
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        PreferenceUtil prefs = PreferenceUtil.getInstance(app());
        assertEquals("wxu-new", prefs.getString("unionid", null));
        // member() fetches the record for the uid that the registration stored, so its mobile,
        // nickname and openid can be checked.
        JsonObject member = member(prefs.getUid());
        assertEquals("13900000001", member.get("mobile").getAsString());
        assertEquals("新朋友", member.get("nickname").getAsString());
        assertEquals("o-new", member.get("openid").getAsString());
    }
}
