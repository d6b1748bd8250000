/*
 * Passes callbacks between screens through static slots: one screen registers a listener with a
 * setter, and another later fetches it with the getter and calls it. Every getter returns null
 * until its setter has run, so callers must check before calling.
 */
package com.selmevia.xintoutiao.utils;

import com.selmevia.xintoutiao.callback.AdapterCallBack;
import com.selmevia.xintoutiao.callback.RefreshFragment;
import com.selmevia.xintoutiao.callback.WxCallBack;

/**
 * 页面之间的回调中转：每种回调只保存最后一次设置的那一个。
 */
public class ChatInterfaceManager {

    /**
     * These are static, so a registered listener and anything it references stay reachable after
     * its screen closes, until a setter replaces it or sets it to null.
     */
    private static RefreshFragment refreshFragment;
    private static WxCallBack wxCallBack;
    private static AdapterCallBack adapterCallBack;

    /** 首页文章 tab 刷新 */
    public static RefreshFragment getRefreshFragment() {
        return refreshFragment;
    }

    public static void setRefreshFragment(RefreshFragment refreshFragment) {
        ChatInterfaceManager.refreshFragment = refreshFragment;
    }

    /** 微信授权结果（WXEntryActivity 回传 code） */
    public static WxCallBack getWxCallBack() {
        return wxCallBack;
    }

    public static void setWxCallBack(WxCallBack wxCallBack) {
        ChatInterfaceManager.wxCallBack = wxCallBack;
    }

    /** 金币兑换档位点击 */
    public static AdapterCallBack getAdapterCallBack() {
        return adapterCallBack;
    }

    public static void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        ChatInterfaceManager.adapterCallBack = adapterCallBack;
    }
}
