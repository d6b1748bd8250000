/*
 * Opens the page given in the Intent's "webUrl" extra inside a WebView under a "联系我们" title bar.
 * initView sets up the WebView, and initData loads the page, so initData depends on initView
 * having run first.
 */
package com.selmevia.xintoutiao.ui.feedback;

import android.os.Bundle;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;

/**
 * 联系我们：客服页面，显示 Intent 里 "webUrl" 的网页，页内链接在本页打开。
 */
public class FeedbackActivity extends BaseActivity {
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle("联系我们");
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initView() throws Exception {
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms it out to fit the screen.
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loads the link in this same view and returns true, so the WebView does not hand
                // the link to another app.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // A load failure is only logged; the user sees whatever the WebView shows.
                KLog.i("打印日志", "网页加载失败");
            }
        });
    }

    @Override
    protected void initData() throws Exception {
        // Uses web_view, which is only set in initView.
        web_view.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
