/*
 * A Tencent X5 WebView that applies its settings in the constructor, so every instance inflated
 * from a layout is ready to load pages.
 */
package com.selmevia.xintoutiao.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 视频详情用的 WebView：创建时打开 JS、DOM 存储和自适应屏幕。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        // The wide viewport together with overview mode fits a page without its own viewport width
        // to the screen width at first.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // DOM storage lets pages use localStorage.
        webSetting.setDomStorageEnabled(true);
    }
}
