/*
 * Binds a phone number to a WeChat account, in one of two modes chosen by the boolean "isType"
 * extra. In the true mode the caller supplies the mobile, checkCode and a WeChat code, the send
 * button is hidden, and binding first calls mobile_bind_wx to turn the code into a WeChat profile
 * before calling WXBindMobile. In the false mode the caller supplies nickname, headUrl and
 * unionid, the user requests an SMS code through WXAutoCode, and binding goes straight to
 * WXBindMobile. On success the unionid field and the returned member id are saved through
 * preferenceUtil and MainActivity is opened.
 */
package com.selmevia.xintoutiao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.login.BaseInfoBean;
import com.selmevia.xintoutiao.bean.login.WxloginBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.MainActivity;
import com.selmevia.xintoutiao.utils.NumberUtils;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_send_phone;
    private TextView tv_bind_phone;
    private EditText ed_input_code;
    private EditText ed_input_phone;
    /**
     * Rewritten from the trimmed phone field on every send or bind click, so edits made after the
     * screen opened are the ones sent.
     */
    private String mobile_num = "";
    /**
     * Set from the intent in the false mode or by a successful wxBind in the true mode;
     * wxBindPhone saves whatever it holds when the server reports success.
     */
    private String unionid;
    private TimeCount timeCount;
    /**
     * Mode flag read in initData and onClick; it defaults to false when the extra is absent.
     */
    private boolean isType = false;
    /**
     * WeChat code from the intent, sent to mobile_bind_wx in the true mode; it may be null if the
     * extra is missing, and HashMap accepts null values.
     */
    private String code;
    private String mobile;
    private String checkCode;
    private String nickname;
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

    }

    @Override
    protected void initView() throws Exception {
        tv_send_phone = findViewById(R.id.tv_send_phone);
        tv_bind_phone = findViewById(R.id.tv_bind_phone);
        ed_input_code = findViewById(R.id.ed_input_code);
        ed_input_phone = findViewById(R.id.ed_input_phone);
    }

    @Override
    protected void initData() throws Exception {
        isType = getIntent().getBooleanExtra("isType", false);
        if (isType) {
            setTitle("微信绑定");
            code = getIntent().getStringExtra("code");
            mobile = getIntent().getStringExtra("mobile");
            checkCode = getIntent().getStringExtra("checkCode");
            tv_bind_phone.setText("微信绑定");
            // The check code arrives prefilled in this mode, so no new SMS can be requested here.
            tv_send_phone.setVisibility(View.GONE);
            ed_input_phone.setText(mobile);
            ed_input_code.setText(checkCode);
        } else {
            setTitle("手机号码绑定");
            tv_bind_phone.setText("微信绑定");
            nickname = getIntent().getStringExtra("nickname");
            headUrl = getIntent().getStringExtra("headUrl");
            unionid = getIntent().getStringExtra("unionid");
        }
        // 60,000 ms total with 1,000 ms ticks gives a 60-second cooldown; it is created here but
        // started only after an SMS send succeeds.
        timeCount = new TimeCount(60000, 1000);
        tv_send_phone.setOnClickListener(this);
        tv_bind_phone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send_phone:
                mobile_num = ed_input_phone.getText().toString().trim();
                if (!NumberUtils.isMobileNum(mobile_num)) {
                    showToast("请输入正确的手机号");
                    return;
                } else {
                    wxSend(mobile_num);
                }
                break;
            case R.id.tv_bind_phone:
                mobile_num = ed_input_phone.getText().toString().trim();
                // This is only an emptiness check; its length and characters are not checked here.
                String inputCode = ed_input_code.getText().toString().trim();
                if (!NumberUtils.isMobileNum(mobile_num)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(inputCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                // The true mode has only a WeChat code, so wxBind must fetch the profile first;
                // the false mode already holds nickname, headUrl and unionid from the intent.
                if (isType) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobile_num);
                    map.put("checkCode", inputCode);
                    map.put("code", code);
                    wxBind(map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobile_num);
                    map.put("checkCode", inputCode);
                    map.put("nickname", nickname);
                    map.put("headUrl", headUrl);
                    map.put("unionid", unionid);
                    wxBindPhone(map);
                }

                break;


        }
    }

    /**
     * The countdown starts only when the server reports success, so a failed send leaves the
     * button usable for a retry.
     */
    private void wxSend(final String number) {
        NetPresenter.WXAutoCode(number, "WinnerRegister", new ApiCallBack<BaseInfoBean>() {

            @Override
            protected void onSuccess(BaseInfoBean data) {
                KLog.e("lgh", data);
                if (data.isSuccess()) {
                    showToast("短信已发送手机中，请注意查收");
                    timeCount.start();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                // Qualified with BindPhoneActivity.this so the activity's onFailure runs; an
                // unqualified call would resolve to this callback's own onFailure(String) and
                // recurse.
                BindPhoneActivity.this.onFailure(errMsg);
            }
        });

    }

    /**
     * The caller's map, holding mobile, checkCode and code, is changed in place and passed on, so
     * those entries reach WXBindMobile together with the profile fields.
     */
    private void wxBind(final HashMap<String, String> map) {
        NetPresenter.mobile_bind_wx(map, new ApiCallBack<WxloginBean>() {

            @Override
            protected void onSuccess(WxloginBean data) {
                KLog.e("lgh", data);
                if (data.isSuccess()) {
                    // The WeChat profile from the code completes the map for the phone binding.
                    unionid = data.getUnionid();
                    map.put("nickname", data.getNickname());
                    map.put("headUrl", data.getHeadUrl());
                    map.put("unionid", unionid);
                    wxBindPhone(map);
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                BindPhoneActivity.this.onFailure(errMsg);
            }
        });
    }

    /**
     * Final request for both modes; the map must already hold mobile, checkCode, nickname, headUrl
     * and unionid.
     */
    private void wxBindPhone(HashMap<String, String> map) {
        NetPresenter.WXBindMobile(map, new ApiCallBack<BaseInfoBean>() {

            @Override
            protected void onSuccess(BaseInfoBean data) {
                KLog.e("lgh", data);
                if (data.isSuccess()) {
                    showToast("手机号码绑定成功");
                    // The unionid saved here is the one passed in by the caller or given with the
                    // WeChat profile, not read from this response. Only the uid comes from the
                    // server's member record.
                    preferenceUtil.setString("unionid", unionid);
                    preferenceUtil.setUid(data.getMemberBase().getId());
                    Intent intent = new Intent();
                    intent.setClass(BindPhoneActivity.this, MainActivity.class);
                    // finish() removes this screen from the back stack, so Back from MainActivity
                    // does not return to binding.
                    startActivity(intent);
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                BindPhoneActivity.this.onFailure(errMsg);
            }
        });
    }

    //计时器
    public class TimeCount extends CountDownTimer {
        /**
         * Holds the total and the tick interval in milliseconds; this inner class uses
         * tv_send_phone from the enclosing activity.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the full 60 seconds the button is clickable again and shows its send label
            // again.
            tv_send_phone.setClickable(true);
            tv_send_phone.setText("发送短信");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, so the button stays disabled for the whole countdown.
            tv_send_phone.setClickable(false);
            // Integer division truncates: for example 42,700 ms left shows "42秒".
            tv_send_phone.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
