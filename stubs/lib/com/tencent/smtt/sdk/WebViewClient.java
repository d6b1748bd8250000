package com.tencent.smtt.sdk;

// Stand-in for the Tencent X5 SDK's WebViewClient; WebView bridges android.webkit.WebViewClient calls to it.

/**
 * 网页加载回调，默认什么也不做
 */
public class WebViewClient {

    /**
     * 返回 false 由 WebView 自己加载该地址
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
