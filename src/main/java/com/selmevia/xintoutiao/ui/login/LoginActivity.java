/*
 * Login screen with two entry paths, phone plus SMS code and WeChat authorization, which end by
 * saving a unionid and member id through preferenceUtil and opening MainActivity. Both paths that
 * request WeChat authorization arrive in the same callback(map), so isType records which one
 * asked. When false, after the WeChat button, the code goes to WXLogin. When true, after a phone
 * login that found no member, the code plus the current phone and check code go to mobile_bind_wx
 * and then WXBindMobile to register. A WeChat login with no member hands nickname, headUrl and
 * unionid to BindPhoneActivity instead. A TextWatcher enables the login button only while both
 * fields are non-empty, and TimeCount gives the send button a 60-second cooldown.
 */
package com.selmevia.xintoutiao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.login.BaseInfoBean;
import com.selmevia.xintoutiao.bean.login.WxloginBean;
import com.selmevia.xintoutiao.callback.WxCallBack;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.MainActivity;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.selmevia.xintoutiao.utils.NumberUtils;
import com.selmevia.xintoutiao.wxapi.WxLoginTool;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener, WxCallBack {
    private TextView tv_phone_login;
    private TextView tv_wx_login;
    private TextView tv_send_code;
    private EditText ed_input_code;
    private EditText ed_input_phone;
    /**
     * Rewritten from the trimmed phone field on each login or send click.
     */
    private String phone_number = "";
    private TimeCount timeCount;
    /**
     * Must be set before openWxLogin is called, because callback(map) reads it later to pick
     * between WXLogin and the bind-and-register chain.
     */
    private boolean isType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        setTitle("登录");
        helper.mLeftImage.setVisibility(View.INVISIBLE);


    }

    @Override
    protected void initView() throws Exception {
        tv_phone_login = findViewById(R.id.tv_phone_login);
        tv_wx_login = findViewById(R.id.tv_wx_login);
        tv_send_code = findViewById(R.id.tv_send_code);
        ed_input_code = findViewById(R.id.ed_input_code);
        ed_input_phone = findViewById(R.id.ed_input_phone);
    }

    @Override
    protected void initData() throws Exception {
        // 60,000 ms total with 1,000 ms ticks gives a 60-second send cooldown, started only by a
        // successful sendCode.
        timeCount = new TimeCount(60000, 1000);
        tv_wx_login.setOnClickListener(this);
        // Registers this activity as the WxCallBack whose callback(map) receives the authorization
        // result.
        ChatInterfaceManager.setWxCallBack(this);
        tv_send_code.setOnClickListener(this);
        tv_phone_login.setOnClickListener(this);
        ed_input_phone.addTextChangedListener(textWatcher);
        ed_input_code.addTextChangedListener(textWatcher);
        // Must come after setOnClickListener, which makes a view clickable; the text watcher
        // switches this on once both fields hold text.
        tv_phone_login.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_phone_login:
                phone_number = ed_input_phone.getText().toString().trim();
                String inputCode = ed_input_code.getText().toString().trim();
                // The watcher only checks that the fields are non-empty, so the phone format is
                // checked here.
                if (!NumberUtils.isMobileNum(phone_number)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(inputCode)) {
                    showToast("请输入验证码");
                    return;
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", phone_number);
                    map.put("checkCode", inputCode);
                    phoneLogin(map);
                }

                break;
            case R.id.tv_wx_login:
                // False routes the next WeChat code to wxLogin instead of the bind chain.
                isType = false;
                WxLoginTool.getInstance(this).openWxLogin();

                break;

            case R.id.tv_send_code:
                phone_number = ed_input_phone.getText().toString().trim();
                if (!NumberUtils.isMobileNum(phone_number)) {
                    showToast("请输入正确的手机号");
                    return;
                } else {
                    sendCode(phone_number);
                }

                break;
        }
    }


    @Override
    public void callback(HashMap<String, String> map) {//微信授权回调
        KLog.e("lgh", "---------map--------" + map);
        if (isType) {//true用微信跳转到绑定微信接口      false用微信获取code，跳转登录接口
            // The code is read from the map under the "code" key; a missing key yields null, which
            // is sent as is.
            String code = map.get("code");
            HashMap<String, String> bindParams = new HashMap<>();
            // The fields are read at callback time, not when phone login was pressed, so any edits
            // made in between are what get sent.
            bindParams.put("mobile", ed_input_phone.getText().toString().trim());
            bindParams.put("checkCode", ed_input_code.getText().toString().trim());
            bindParams.put("code", code);
            wxBind(bindParams);
        } else {
            wxLogin(map.get("code"));
        }
    }

    /**
     * Three outcomes: a server error shows its message, no member record opens BindPhoneActivity,
     * and a found member is saved before MainActivity opens.
     */
    private void wxLogin(final String code) {
        NetPresenter.WXLogin(code, new ApiCallBack<WxloginBean>() {
            @Override
            protected void onSuccess(WxloginBean data) {
                KLog.d("lgh", "---------打印3--------" + data);
                if (!data.isSuccess()) {
                    showToast(data.getMessage());
                    return;
                }
                if (data.getMemberBase() == null) {//memberBase 为空时跳转到绑定手机页面
                    Intent intent = new Intent();
                    intent.putExtra("nickname", data.getNickname());
                    intent.putExtra("headUrl", data.getHeadUrl());
                    intent.putExtra("unionid", data.getUnionid());
                    intent.setClass(LoginActivity.this, BindPhoneActivity.class);
                    // LoginActivity is not finished on this path, so Back from BindPhoneActivity
                    // returns here.
                    startActivity(intent);
                } else {
                    // Here the unionid is the top-level one in the WeChat login response.
                    preferenceUtil.setString("unionid", data.getUnionid());
                    preferenceUtil.setUid(data.getMemberBase().getId());

                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                LoginActivity.this.onFailure(errMsg);

            }
        });
    }


    /**
     * Starts the cooldown only when the server reports success, so the user can retry after a
     * failure.
     */
    private void sendCode(String mobile) {
        NetPresenter.mobile_auto_code(mobile, new ApiCallBack<BaseInfoBean>() {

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
                KLog.e("lgh", "--------errMsg-------" + errMsg);
                // Qualified with LoginActivity.this so the activity's onFailure runs rather than
                // this callback's own method, which would recurse.
                LoginActivity.this.onFailure(errMsg);

            }
        });

    }

    /**
     * A success with no member record means the phone has no account yet, so WeChat authorization
     * is started to collect a profile and register.
     */
    private void phoneLogin(HashMap<String, String> map) {
        NetPresenter.mobile_login(map, new ApiCallBack<WxloginBean>() {

            @Override
            protected void onSuccess(WxloginBean data) {
                KLog.e("lgh", data);
                if (data.isSuccess()) {
                    if (data.getMemberBase() == null) {
                        // Set before openWxLogin so the coming callback(map) goes to wxBind rather
                        // than wxLogin.
                        isType = true;
                        WxLoginTool.getInstance(LoginActivity.this).openWxLogin();
                    } else {
                        preferenceUtil.setString("unionid", data.getUnionid());
                        preferenceUtil.setUid(data.getMemberBase().getId());
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                LoginActivity.this.onFailure(errMsg);

            }
        });

    }

    /**
     * Trades the WeChat code for a profile, then builds a new map with the phone and check code
     * read again from the fields and the profile's nickname, headUrl and unionid.
     */
    private void wxBind(HashMap<String, String> map) {
        NetPresenter.mobile_bind_wx(map, new ApiCallBack<WxloginBean>() {

            @Override
            protected void onSuccess(WxloginBean data) {
                KLog.e("lgh", data);
                if (data.isSuccess()) {
                    HashMap<String, String> registerParams = new HashMap<>();
                    registerParams.put("mobile", ed_input_phone.getText().toString().trim());
                    registerParams.put("checkCode", ed_input_code.getText().toString().trim());
                    registerParams.put("nickname", data.getNickname());
                    registerParams.put("headUrl", data.getHeadUrl());
                    registerParams.put("unionid", data.getUnionid());
                    infoRegister(registerParams);//信息注册
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                LoginActivity.this.onFailure(errMsg);

            }
        });

    }

    /**
     * Last step of the register chain; unlike the other success paths here, the unionid saved
     * comes from the returned member record.
     */
    private void infoRegister(HashMap<String, String> map) {
        NetPresenter.WXBindMobile(map, new ApiCallBack<BaseInfoBean>() {
            @Override
            protected void onSuccess(BaseInfoBean data) {
                KLog.e("lgh", data);
                if (data.isSuccess()) {
                    showToast("注册成功");
                    preferenceUtil.setString("unionid", data.getMemberBase().getUnionid());
                    preferenceUtil.setUid(data.getMemberBase().getId());
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish() keeps Back from MainActivity from returning to the login screen.
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                LoginActivity.this.onFailure(errMsg);

            }
        });

    }


    //计时器
    public class TimeCount extends CountDownTimer {
        /**
         * Holds the total and the tick interval in milliseconds; this inner class uses
         * tv_send_code from the enclosing activity.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After 60 seconds the send button is clickable again and shows its label again.
            tv_send_code.setClickable(true);
            tv_send_code.setText("发送短信");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, so the button stays disabled for the whole countdown.
            tv_send_code.setClickable(false);
            // Integer division truncates: for example 15,400 ms left shows "15秒".
            tv_send_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * One watcher is attached to both fields and checks both on every edit, so changing either one
     * updates the login button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed first, so a field holding only spaces counts as empty and keeps the button
            // disabled.
            if (!TextUtils.isEmpty(ed_input_phone.getText().toString().trim()) && !TextUtils.isEmpty(ed_input_code.getText().toString().trim())) {
                tv_phone_login.setClickable(true);
                // The background swap shows the enabled state, matching the clickable flag set
                // just above.
                tv_phone_login.setBackgroundResource(R.drawable.login_send_code);
            } else {
                tv_phone_login.setClickable(false);
                tv_phone_login.setBackgroundResource(R.drawable.login_send_code_blank);
            }
        }
    };

    /**
     * Opens the system details page for this app's package, using a different intent per API
     * level.
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD is API 9 and FROYO is API 8, so the two branches between them cover every
        // API level and one of them always sets the action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {//API 9 及以上跳转应用详情页
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {//API 8 及以下跳转
            intent.setAction(Intent.ACTION_VIEW);
            // On API 8 and below the settings component is addressed directly and the package name
            // is passed as an extra.
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

}
