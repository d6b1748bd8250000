/*
 * Shows one article in an X5 WebView, with its title, date and view count, WeChat share buttons
 * and a recommendation fragment below it. The article id comes from the intent in onNewIntent, and
 * the request callback passes the result to onSuccess. onSuccess fills the views, keeps the
 * response for sharing and refreshes the recommendation fragment with the article's class id. The
 * WebView first gets a fixed height of one window, so only part of a long article shows until the
 * read-all button lets it grow. After each page load, setImg injects jQuery and CSS rules that
 * keep images and tables within the screen width.
 */
package com.selmevia.xintoutiao.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.ShareBean;
import com.selmevia.xintoutiao.bean.article.ArticleDetailNewBean;
import com.selmevia.xintoutiao.callback.ScrollToTopCallBack;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.share.WxShareUtils;
import com.selmevia.xintoutiao.utils.DateUtils;
import com.selmevia.xintoutiao.utils.DensityUtil;
import com.selmevia.xintoutiao.utils.app.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ArticleDetailActivity extends BaseActivity implements ScrollToTopCallBack {

    @BindView(R.id.tv_article_title)
    TextView tv_article_title;
    @BindView(R.id.tv_article_time)
    TextView tv_article_time;
    @BindView(R.id.tv_article_content)
    WebView tv_article_content;

    @BindView(R.id.btn_look_all)
    LinearLayout btn_look_all;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    @BindView(R.id.tv_content_view)
    TextView tv_content_view;

    /**
     * Added into R.id.container in initData, and refreshed with the article's class id after each
     * successful load.
     */
    ArticleRecommendFragment articleRecommendFragment;
    private String articleId = "";
    private String classId = "";
    private int type;

    /**
     * Stays -1 until a share button is clicked, then 0 for a chat share or 1 for a moments share.
     */
    private int shareType = -1;
    private ShareBean shareBean = null;
    private ShareLoadingDialogFragment shareLoading = null;
    /**
     * Stays null until a response passes the checks in onSuccess; both share buttons refuse to
     * work while it is null.
     */
    private ArticleDetailNewBean articleDetailNewBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail_activity);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initView() throws Exception {
        // The fixed height of one window cuts a long article off at one screen. The read-all click
        // replaces it with WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWindowHeight(this)
        );
        tv_article_content.setLayoutParams(layoutParams);

        // Video parameters are sent only when the X5 extension object is available, so this step
        // is skipped in any other case.
        if (tv_article_content.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            tv_article_content.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        WebSettings webSettings = tv_article_content.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Shows article text at 115% of its normal size.
        webSettings.setTextZoom(115);
        // JavaScript must be on, or the jQuery and CSS scripts that setImg loads would not run.
        webSettings.setJavaScriptEnabled(true);

        tv_article_content.setHorizontalScrollBarEnabled(false);
        tv_article_content.setVerticalScrollBarEnabled(false);

        tv_article_content.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // Returning true after loading the URL here keeps every followed link inside this
                // WebView.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
                KLog.i("打印日志", "网页加载失败");
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs on every finished page, so the width rules apply again after each
                // navigation.
                setImg();
            }
        });

        tv_article_content.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                if (newProgress == 100) {
                    KLog.i("打印日志", "加载完成");
                }
            }

        });
    }

    @Override
    protected void initData() throws Exception {
        onNewIntent(getIntent());
        shareLoading = new ShareLoadingDialogFragment();
        shareBean = new ShareBean();
        articleRecommendFragment = new ArticleRecommendFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, articleRecommendFragment).commit();
    }

    @Override
    public void request() {
        NetPresenter.article_detail(articleId, preferenceUtil.getUid(), new ApiCallBack<ArticleDetailNewBean>() {
            @Override
            protected void onSuccess(ArticleDetailNewBean articleDetailNewBean) {
                // A null response is ignored, so neither onSuccess nor onFailure is called and the
                // screen keeps its current state.
                if (articleDetailNewBean != null) {
                    if (articleDetailNewBean.isSuccess()) {
                        ArticleDetailActivity.this.onSuccess(articleDetailNewBean);
                    } else {
                        ArticleDetailActivity.this.onFailure(articleDetailNewBean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                ArticleDetailActivity.this.onFailure(msg);
            }
        });
    }

    public void onSuccess(ArticleDetailNewBean articleDetailNewBean) {
        // A response without both its task part and its news part counts as a failure. This guard
        // also means taskBean is non-null when it is used at the end of the method.
        if (articleDetailNewBean == null
                || articleDetailNewBean.getNewsTask() == null
                || articleDetailNewBean.getNews() == null) {
            onFailure("服务器繁忙");
            return;
        }

        this.articleDetailNewBean = articleDetailNewBean;

        ArticleDetailNewBean.TaskBean taskBean = articleDetailNewBean.getNewsTask();
        if (taskBean != null) {
            // Title and description of the share both use the task title, and the share id is the
            // task's class id.
            shareBean.setShareTitle(taskBean.getTitle());
            shareBean.setShareId(taskBean.getClassId());
            shareBean.setShareDescribe(taskBean.getTitle());
            shareBean.setShareImage(taskBean.getImgUrl());

            int pv = taskBean.getPv();
            // The date from getCreateTime and the pv count fill the two placeholders of the
            // tv_article_title format string.
            tv_article_time.setText(String.format(getString(R.string.tv_article_title),
                    DateUtils.getYYMMDD(taskBean.getCreateTime()), pv));
        }

        ArticleDetailNewBean.NewsBean newsBean = articleDetailNewBean.getNews();

        if (newsBean != null) {
            tv_article_title.setText(newsBean.getTitle());

            // With no body, the read-all button is hidden and the WebView wraps its content, so
            // the fixed one-window height from initView does not leave an empty block.
            if (newsBean.getContent() == null || "".equals(newsBean.getContent())) {
                btn_look_all.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                tv_article_content.setLayoutParams(layoutParams);
            } else {
                btn_look_all.setVisibility(View.VISIBLE);
                // A null base URL loads the cleaned HTML as inline data, encoded as UTF-8.
                tv_article_content.loadDataWithBaseURL(
                        null, AppUtils.getNewContent(newsBean.getContent()), "text/html", "UTF-8", null
                );
            }

        }

        // Scrolls back to the top because a new article can load into a view that is already
        // scrolled down.
        onScrollToTop();
        if (articleRecommendFragment != null) {
            articleRecommendFragment.onRefresh(taskBean.getClassId());
        }
    }

    @OnClick({R.id.btn_look_all, R.id.btn_wx_share, R.id.btn_circle_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_look_all:
                // Drops the one-window height limit so the whole article shows, then hides the
                // button because it has no further use.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                tv_article_content.setLayoutParams(layoutParams);
                btn_look_all.setVisibility(View.GONE);
                break;
            case R.id.btn_wx_share:

                if (articleDetailNewBean == null) {
                    showToast("分享参数错误，请稍后再试");
                    return;
                }

                shareBean.setShareHost(articleDetailNewBean.getDomain1());
                shareBean.setShareLink(articleDetailNewBean.getShortUrl1());
                // The share URL is the host joined directly to the short link, with no separator
                // added. For example, host "a/" and link "b" give "a/b".
                shareBean.setShareUrl(shareBean.getShareHost() + shareBean.getShareLink());

                shareType = 0;
                // The loading dialog opens before the share starts, and the dialog is passed on to
                // WxShareUtils along with the share data.
                shareLoading.showDialog(ArticleDetailActivity.this, "shareLoadingDialog");
                setShareType(true, shareType, shareLoading, shareBean);

                break;

            case R.id.btn_circle_share:

                if (articleDetailNewBean == null) {
                    showToast("分享参数错误，请稍后再试");
                    return;
                }

                // Moments sharing uses the fourth domain and short URL of the response, where chat
                // sharing uses the first.
                shareBean.setShareHost(articleDetailNewBean.getDomain4());
                shareBean.setShareLink(articleDetailNewBean.getShortUrl4());
                shareBean.setShareUrl(shareBean.getShareHost() + shareBean.getShareLink());

                shareType = 1;
                shareLoading.showDialog(ArticleDetailActivity.this, "shareLoadingDialog");
                setShareType(true, shareType, shareLoading, shareBean);

                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        articleId = intent.getStringExtra("id");
        classId = intent.getStringExtra("classId");
        type = intent.getIntExtra("type", 1);
        KLog.e("dev", "----type0-----" + type);
        load();
    }

    @Override
    public void onScrollToTop() {
        // The zero-velocity fling runs first so that a fling already in progress does not keep
        // moving the view once the smooth scroll to the top starts.
        nested_scroll.fling(0);
        nested_scroll.smoothScrollTo(0, 0);
    }

    /**
     * 设置图片的宽度
     */
    private void setImg() {
        String jqueryJs = "";
        try {
            // Reads the bundled jQuery file in 1024-byte chunks until read returns no more bytes.
            // If reading fails, the stack trace is printed and the scripts below still run.
            InputStream is = getAssets().open("js/jquery-3.3.1.min.js");
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (; ; ) {
                int n = is.read(buffer);
                if (n <= 0) break;
                baos.write(buffer, 0, n);
            }
            jqueryJs = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // jQuery is loaded first because the next script calls $. Its rules limit every element to
        // 100% width, keep image proportions with auto height and stretch tables to full width.
        tv_article_content.loadUrl("javascript:" + jqueryJs);
        tv_article_content.loadUrl("javascript:$(function(){" +
                "$(\"*\").css('max-width','100%');\n" +
                "$(\"img\").css('height','auto');" +
                "$(\"table\").css('width','100%');" +
                "});");
    }

    private void setShareType(boolean isShare, int type, ShareLoadingDialogFragment dialogFragment, ShareBean shareBean) {
        // Hands the share to the WxShareUtils instance for this activity. Both callers pass true
        // for isShare.
        WxShareUtils.getInstance(this).WxShareType(isShare, type, dialogFragment, shareBean);
    }

}
