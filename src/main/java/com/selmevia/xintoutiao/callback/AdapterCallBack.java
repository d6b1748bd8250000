package com.selmevia.xintoutiao.callback;

/**
 * 兑换列表点击回调
 */
public interface AdapterCallBack {
    /**
     * @param price     兑换的金币数
     * @param payOpenId 提现用的 openid
     */
    void back(String price, String payOpenId);
}
