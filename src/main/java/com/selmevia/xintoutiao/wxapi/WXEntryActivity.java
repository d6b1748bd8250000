/*
 * Receives WeChat's result Intents: onCreate and onNewIntent both let the SDK parse the Intent and
 * dispatch it to onReq or onResp, then finish() closes the activity, so it shows nothing. onResp
 * hands only a successful login authorization on, as a one-entry map under key code, to the
 * WxCallBack that ChatInterfaceManager holds.
 */
package com.selmevia.xintoutiao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selmevia.xintoutiao.callback.WxCallBack;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信回调页（微信按 包名.wxapi.WXEntryActivity 打开它）：授权成功时把 code 交给
 * ChatInterfaceManager 里的 WxCallBack（键 "code"），然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the same APP_ID as WxLoginTool; the false argument turns the SDK's signature
        // check off.
        api = WXAPIFactory.createWXAPI(this, WxLoginTool.APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 只处理授权成功；取消、拒绝和分享的结果直接关闭
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxCallBack wxCallBack = ChatInterfaceManager.getWxCallBack();
            // With no callback registered, the code is dropped and the activity still closes.
            if (wxCallBack != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", ((SendAuth.Resp) baseResp).code);
                wxCallBack.callback(map);
            }
        }
        finish();
    }
}
