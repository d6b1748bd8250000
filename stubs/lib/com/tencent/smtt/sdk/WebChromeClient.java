package com.tencent.smtt.sdk;

// Stand-in for the Tencent X5 SDK's WebChromeClient; WebView bridges android.webkit.WebChromeClient calls to it.

/**
 * 网页进度回调，默认什么也不做
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
