/*
 * Shows a web page in an smtt WebView, taking the address from the launching intent's "url" extra.
 * onCreate sets the layout and a title bar with no left image. initView configures the view's
 * settings and navigation client, and initData loads the page. The settings and the client only
 * affect that load if initView runs before initData.
 */
package com.selmevia.xintoutiao.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;

public class QueryH5Activity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        helper.mLeftImage.setVisibility(View.GONE);
        setTitleBackgroundResource(R.color.title_color);
        setTitle("有享创富");
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initView() throws Exception {
        // The extension object is null when no extension is available, so the video parameters are
        // passed only when it exists and skipped otherwise.
        if (web_view.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            web_view.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        web_view.getSettings().setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setCacheMode(-1);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.getSettings().setBuiltInZoomControls(true);   //设置显示缩放按钮
        web_view.getSettings().setSavePassword(true);
        web_view.getSettings().setBlockNetworkImage(false);
        web_view.getSettings().setGeolocationEnabled(true);
        web_view.getSettings().setAppCacheEnabled(true);
        // setMixedContentMode exists only from Lollipop on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view.getSettings().setMixedContentMode(2);
        }
        web_view.setWebViewClient(new WebViewClient(){

            // Every link is loaded back into the same view and true is returned, so navigation
            // never leaves this screen for another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                KLog.i("打印日志","网页加载失败");
            }

        });
    }

    @Override
    protected void initData() throws Exception {
        // The caller must put the page address under the "url" extra.
        String url = getIntent().getStringExtra("url");
        web_view.loadUrl(url);
    }
}
