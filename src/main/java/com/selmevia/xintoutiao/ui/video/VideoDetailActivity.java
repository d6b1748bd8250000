/*
 * Shows one video's detail screen: title, formatted creation date, a web view that plays the video
 * page, a recommendation list below, and two share buttons. onNewIntent stores the "id" extra in
 * videoId and calls load(). request() fetches the detail for that id. A reply carrying a video
 * task fills shareBean and the views, loads the video URL and hands the task's class id to the
 * embedded VideoRecommendFragment. articleDetailBean stays null until such a reply arrives, and
 * both share buttons check it before building a share URL.
 */
package com.selmevia.xintoutiao.ui.video;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.ShareBean;
import com.selmevia.xintoutiao.bean.article.ArticleDetailBean;
import com.selmevia.xintoutiao.callback.ScrollToTopCallBack;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.share.WxShareUtils;
import com.selmevia.xintoutiao.utils.DateUtils;
import com.selmevia.xintoutiao.utils.WebViewJavaScriptFunction;
import com.selmevia.xintoutiao.utils.X5WebView;

/**
 * Implements ScrollToTopCallBack so the embedded recommendation fragment, which picks up its host
 * in onAttach, can bring this screen back to the top after opening another video.
 */
public class VideoDetailActivity extends BaseActivity implements ScrollToTopCallBack {

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.jv_video)
    X5WebView jv_video;
    /**
     * Created and added to R.id.container in initData; onSuccess tells it which class id to load.
     */
    private VideoRecommendFragment videoRecommendFragment;
    /**
     * Replaced from the "id" extra on every onNewIntent and reused as the share id; it becomes
     * null if the intent has no such extra.
     */
    private String videoId = "";
    /**
     * 0 after the btn_wx_share button, 1 after btn_circle_share, -1 before any share.
     */
    private int shareType = -1;
    private ShareBean shareBean = null;
    private ShareLoadingDialogFragment shareLoading = null;
    /**
     * Non-null only after a detail reply whose video task was present; the share handlers depend
     * on this.
     */
    private ArticleDetailBean articleDetailBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.video_detail_activity);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initView() throws Exception {
        // Video parameters can only be passed through the extension, so this block is skipped when
        // getX5WebViewExtension() returns null.
        if (jv_video.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏；不设置默认false
            data.putBoolean("supportLiteWnd", false);//false：关闭小窗；其它值：开启小窗；不设置默认true
            data.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放
            jv_video.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        jv_video.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Pages can call into a Java object named "Android", but onJsFunctionCalled has an empty
        // body, so such calls have no effect here.
        jv_video.addJavascriptInterface(new WebViewJavaScriptFunction(){
            @Override
            public void onJsFunctionCalled(String tag) {

            }
        }, "Android");
        jv_video.setHorizontalScrollBarEnabled(false);//水平不显示
        jv_video.setVerticalScrollBarEnabled(false); //垂直不显示
        jv_video.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                KLog.i("打印日志", "网页加载失败");
            }

        });

        jv_video.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress values below 100 are ignored; only the finished load is logged.
                if (newProgress == 100) {
                    KLog.i("打印日志", "加载完成");
                }
            }
        });
    }

    @Override
    protected void initData() throws Exception {
        // Routing the launch intent through onNewIntent gives the first launch and later
        // re-deliveries one path. shareBean and the fragment are created just after it, and
        // onSuccess uses both.
        onNewIntent(getIntent());
        shareLoading = new ShareLoadingDialogFragment();
        shareBean = new ShareBean();
        videoRecommendFragment = new VideoRecommendFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, videoRecommendFragment).commit();
    }

    @Override
    public void request() {
        // The user id comes from preferenceUtil. A null reply bean is ignored, and a bean with
        // isSuccess() false passes its message to this activity's onFailure.
        NetPresenter.video_detail(videoId, preferenceUtil.getUid(), new ApiCallBack<ArticleDetailBean>() {
            @Override
            protected void onSuccess(ArticleDetailBean baseBean) {
                if(baseBean!=null){
                    if(baseBean.isSuccess()){
                        VideoDetailActivity.this.onSuccess(baseBean);
                    }else{
                        VideoDetailActivity.this.onFailure(baseBean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                VideoDetailActivity.this.onFailure(error_msg);
            }
        });
    }

    public void onSuccess(ArticleDetailBean baseBean) {
        // The video task carries every value shown. Without it nothing is updated, and the failure
        // path runs with a server-busy message.
        ArticleDetailBean.TaskBean dataBean = baseBean.getVideoTask();
        if (dataBean != null){
            articleDetailBean = baseBean;
            shareBean.setShareId(videoId);
            shareBean.setShareTitle(dataBean.getTitle());
            // The title serves as both share title and share description.
            shareBean.setShareDescribe(dataBean.getTitle());
            shareBean.setShareImage(dataBean.getImgUrl());
            tv_video_title.setText(dataBean.getTitle());
            tv_video_time.setText(DateUtils.getYYMMDD(dataBean.getCreateTime()));
            jv_video.loadUrl(dataBean.getVideoUrl());
            if(videoRecommendFragment != null){
                // Refreshing the recommendations with the task's class id keeps the list in the
                // same category as the video on screen.
                videoRecommendFragment.onRefresh(dataBean.getClassId());
            }
        }else{
            onFailure("服务器繁忙");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        videoId = intent.getStringExtra("id");
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // jv_video is checked because unbinding sets it to null.
        if (jv_video != null) {
            jv_video.destroy();
        }
    }

    @Override
    public void onScrollToTop() {
        // fling(0) replaces any running fling with one of zero velocity before the smooth scroll
        // to the top begins.
        nested_scroll.fling(0);
        nested_scroll.smoothScrollTo(0, 0);
    }

    @OnClick({R.id.btn_wx_share, R.id.btn_circle_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wx_share:
                if (articleDetailBean != null && articleDetailBean.getVideoTask() != null) {
                    shareBean.setShareHost(articleDetailBean.getDomain1());
                    shareBean.setShareLink(articleDetailBean.getShortUrl1());
                    shareBean.setShareUrl(shareBean.getShareHost() + shareBean.getShareLink());
                    shareType = 0;
                    shareLoading.showDialog(this, "shareLoadingDialog");
                    setShareType(true, shareType, shareLoading, shareBean);
                } else {
                    showToast("分享参数错误，请稍后再试");
                }
                break;
            case R.id.btn_circle_share:
                if (articleDetailBean != null && articleDetailBean.getVideoTask() != null) {
                    shareBean.setShareHost(articleDetailBean.getDomain4());
                    shareBean.setShareLink(articleDetailBean.getShortUrl4());
                    shareBean.setShareUrl(shareBean.getShareHost() + shareBean.getShareLink());
                    shareType = 1;
                    shareLoading.showDialog(this, "shareLoadingDialog");
                    setShareType(true, shareType, shareLoading, shareBean);
                } else {
                    showToast("分享参数错误，请稍后再试");
                }
                break;
        }
    }

    /**
     * articleShareStatistics is always true from this screen.
     */
    private void setShareType(boolean articleShareStatistics, int type, ShareLoadingDialogFragment shareLoading, ShareBean shareBean) {
        // Sharing is handed to the WxShareUtils instance obtained with this activity, together
        // with the dialog already on screen.
        WxShareUtils.getInstance(this).WxShareType(articleShareStatistics, type, shareLoading, shareBean);
    }
}
