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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BindPhoneActivity in its phone mode, started with the extras LoginActivity passes for an unknown WeChat
 * account: send the code, bind, and the member is created with the WeChat profile.
 */
public class BindPhoneActivityTest extends AppTestCase {

    @Test
    public void bindPhoneCreatesMemberWithWechatProfile() throws IOException {
        Intent intent = new Intent(app(), BindPhoneActivity.class);
        intent.putExtra("nickname", "新朋友");
        intent.putExtra("headUrl", "http://app.newsapp.example/resource/head/new.png");
        intent.putExtra("unionid", "wxu-new");
        BindPhoneActivity bind = start(BindPhoneActivity.class, intent);

        ((EditText) bind.findViewById(R.id.ed_input_phone)).setText("13900000002");
        bind.findViewById(R.id.tv_send_phone).performClick();
        waitForToast("短信已发送手机中，请注意查收");
        ((EditText) bind.findViewById(R.id.ed_input_code)).setText(backend.smsCode("13900000002"));
        bind.findViewById(R.id.tv_bind_phone).performClick();

        waitForToast("手机号码绑定成功");
        waitFor("an activity to start", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(bind.isFinishing());
        PreferenceUtil prefs = PreferenceUtil.getInstance(app());
        assertEquals("wxu-new", prefs.getString("unionid", null));
        JsonObject member = member(prefs.getUid());
        assertEquals("13900000002", member.get("mobile").getAsString());
        assertEquals("新朋友", member.get("nickname").getAsString());
        assertEquals("http://app.newsapp.example/resource/head/new.png", member.get("headUrl").getAsString());
        assertEquals("o-new", member.get("openid").getAsString());
    }
}
