/*
 * Starts a WeChat login: getInstance builds a new tool on each call, which creates an IWXAPI and
 * registers APP_ID with WeChat, and openWxLogin then sends a SendAuth request for the
 * snsapi_userinfo scope. The answer does not come back here but arrives at WXEntryActivity.
 */
package com.selmevia.xintoutiao.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信发起授权请求，微信把结果交给 WXEntryActivity，
 * 再由 ChatInterfaceManager 里的 WxCallBack 收到 code。
 */
public class WxLoginTool {

    /** 微信开放平台的 AppID，登录和 WXEntryActivity 共用 */
    public static final String APP_ID = "wx5e8c2a7d41b9f036";

    private Context context;
    private IWXAPI api;

    private WxLoginTool(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public static WxLoginTool getInstance(Context context) {
        return new WxLoginTool(context);
    }

    /** 打开微信授权，没有安装微信时提示 */
    public void openWxLogin() {
        // Without the WeChat app no request is sent; the user only sees a short toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xintoutiao_login";
        api.sendReq(req);
    }
}
