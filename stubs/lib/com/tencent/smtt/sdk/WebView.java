package com.tencent.smtt.sdk;

// Stand-in for the Tencent X5 WebView (com.tencent.smtt.sdk.WebView): there is no X5 core on this host,
// so, as X5 does without its core, it holds a system android.webkit.WebView and hands the calls on to it.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

/**
 * 可放在布局里的 WebView，内部是系统 WebView（getView）
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView mSysWebView;
    private WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSysWebView = new android.webkit.WebView(context);
        addView(mSysWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * X5 内核的扩展；没有 X5 内核时为 null
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    /**
     * 真正显示网页的 View
     */
    public View getView() {
        return mSysWebView;
    }

    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mSysWebView.getSettings());
        }
        return mSettings;
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only shouldOverrideUrlLoading, onPageFinished and the four-argument onReceivedError
        // reach the client in this stub; the X5 SDK also forwards other callbacks, such as
        // onPageStarted.
        mSysWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only onProgressChanged reaches the client here, unlike the X5 SDK, which also forwards
        // callbacks such as onReceivedTitle.
        mSysWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void addJavascriptInterface(Object object, String name) {
        mSysWebView.addJavascriptInterface(object, name);
    }

    /**
     * 滚动条属于里面的网页
     */
    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        mSysWebView.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        mSysWebView.setVerticalScrollBarEnabled(enabled);
    }

    public void destroy() {
        mSysWebView.destroy();
    }
}
