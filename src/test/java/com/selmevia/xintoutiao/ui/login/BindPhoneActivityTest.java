/*
 * Runs BindPhoneActivity in both modes against the test backend. In phone mode the test types a
 * number, sends the SMS code, reads that code from the backend, binds, and checks that
 * MainActivity starts, the unionid is saved in preferences and the new member carries the phone
 * and the profile from the extras. In WeChat mode it seeds a WeChat account for a code, asks the
 * backend for an SMS code directly, passes phone, SMS code and WeChat code as extras, and checks
 * that member 10004 is logged in with the seeded unionid and openid. The seeded backend is reset
 * in finally.
 */
package com.selmevia.xintoutiao.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.MainActivity;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import org.junit.Test;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * BindPhoneActivity in its phone mode, started with the extras LoginActivity passes for an unknown WeChat
 * account: send the code, bind, and the member is created with the WeChat profile; and in its WeChat mode, where
 * the phone, its code and a WeChat code come prefilled.
 */
public class BindPhoneActivityTest extends AppTestCase {

    @Test
    public void bindPhoneCreatesMemberWithWechatProfile() throws IOException {
        Intent intent = new Intent(app(), BindPhoneActivity.class);
        intent.putExtra("nickname", "新朋友");
        intent.putExtra("headUrl", "http://app.newsapp.example/resource/head/new.png");
        intent.putExtra("unionid", "wxu-new");
        // Without isType the screen is in phone mode.
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);

        ((EditText) bind.findViewById(R.id.ed_input_phone)).setText("13900000002");
        bind.findViewById(R.id.tv_send_phone).performClick();
        waitForToast("短信已发送手机中，请注意查收");
        ((EditText) bind.findViewById(R.id.ed_input_code)).setText(backend.smsCode("13900000002"));
        bind.findViewById(R.id.tv_bind_phone).performClick();

        waitForToast("手机号码绑定成功");
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(bind.isFinishing());
        PreferenceUtil prefs = PreferenceUtil.getInstance(app());
        assertEquals("wxu-new", prefs.getString("unionid", null));
        // member() is given the uid now saved in preferences, the one made by the bind.
        JsonObject member = member(prefs.getUid());
        assertEquals("13900000002", member.get("mobile").getAsString());
        assertEquals("新朋友", member.get("nickname").getAsString());
        assertEquals("http://app.newsapp.example/resource/head/new.png", member.get("headUrl").getAsString());
        // The openid is not among the extras, so it is filled in on the backend side.
        assertEquals("o-new", member.get("openid").getAsString());
    }

    @Test
    public void wechatModeBindsThePrefilledPhoneToTheProfileOfTheWechatCode() throws IOException {
        restartBackend(seed -> {
            JsonObject account = new JsonObject();
            account.addProperty("code", "wx-code-10004");
            account.addProperty("unionid", "wxu-10004");
            account.addProperty("openid", "o-10004");
            account.addProperty("nickname", "赵小六");
            account.addProperty("headUrl", "http://app.newsapp.example/resource/head/10004.png");
            seed.getAsJsonArray("wechatAccounts").add(account);
        });
        try {
            // The SMS code is requested over HTTP before the screen starts, since in this mode the
            // screen receives it prefilled instead of sending it.
            Request sms = new Request.Builder().url("http://app.newsapp.example/invitation/SendSmsCheckcode.json?mobile=13800000004").build();
            try (Response response = new OkHttpClient().newCall(sms).execute()) {
                assertTrue(response.isSuccessful());
            }
            Intent intent = new Intent(app(), BindPhoneActivity.class);
            // isType true selects WeChat mode; code names the account seeded above.
            intent.putExtra("isType", true);
            intent.putExtra("code", "wx-code-10004");
            intent.putExtra("mobile", "13800000004");
            intent.putExtra("checkCode", backend.smsCode("13800000004"));
            BindPhoneActivity bind = start(BindPhoneActivity.class, intent);

            // Nothing is typed: the bind uses only the prefilled extras.
            bind.findViewById(R.id.tv_bind_phone).performClick();

            waitForToast("手机号码绑定成功");
            assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
            PreferenceUtil prefs = PreferenceUtil.getInstance(app());
            // The uid saved is 10004, and the unionid is the seeded account's.
            assertEquals("10004", prefs.getUid());
            assertEquals("wxu-10004", prefs.getString("unionid", null));
            JsonObject member = member("10004");
            assertEquals("赵小六", member.get("nickname").getAsString());
            assertEquals("o-10004", member.get("openid").getAsString());
        } finally {
            // Restarting without a seed drops the added WeChat account for later tests.
            restartBackend(null);
        }
    }
}
