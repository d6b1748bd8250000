package com.selmevia.xintoutiao.callback;

import java.util.HashMap;

/**
 * 微信授权回调
 */
public interface WxCallBack {
    /**
     * @param map 授权结果，key "code" 为微信返回的 code
     */
    void callback(HashMap<String, String> map);
}
