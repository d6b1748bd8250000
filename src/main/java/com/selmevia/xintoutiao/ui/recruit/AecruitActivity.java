/*
 * Builds a recruiting screen from stored profile values and a short link issued by the server.
 * initData reads the nickname and photo from preferenceUtil and fills a ShareBean with a fixed
 * title and description. It then asks getShareParameter for a domain and short URL, and that
 * callback completes the bean's host, link and URL and loads a QR code image built from them.
 * Either share button sets shareType and calls recruitShareStatistics, which shows the loading
 * dialog, reports the share, and hands the dialog and shareBean to WxShareUtils only after that
 * report succeeds. shareBean and shareLoading are created in initData, so clicks rely on it having
 * run first.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.MainBean;
import com.selmevia.xintoutiao.bean.ShareBean;
import com.selmevia.xintoutiao.bean.ShareParamBean;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.share.WxShareUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.util.HashMap;

/**
 * Shows the user's avatar and nickname and a QR code for a personal invite link. The share buttons
 * send the invite statistics call, then share the invite link to WeChat.
 */
public class AecruitActivity extends BaseActivity {
    @BindView(R.id.iv_round_view)
    ImageView iv_round_view;
    @BindView(R.id.iv_erweima_view)
    ImageView iv_erweima_view;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_share_weixin)
    TextView tv_share_weixin;
    @BindView(R.id.tv_share_pyq)
    TextView tv_share_pyq;
    /**
     * Filled in two stages: title and description in initData, then host, link and URL when the
     * share-parameter response arrives. The same object is passed to WxShareUtils.
     */
    private ShareBean shareBean = null;
    private ShareLoadingDialogFragment shareLoading = null;
    /**
     * Stays -1 until a share button is clicked. It is read inside the statistics callback, so the
     * value held when the response arrives is the one shared.
     */
    private int shareType = -1;
    /**
     * Sent as domainType in the share-parameter request. SHARE_LINK_TYPE is sent as urlType.
     */
    private final static String SHARE_HOST_TYPE = "5";
    private final static String SHARE_LINK_TYPE = "7";

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = true;
        setContentView(R.layout.activity_aecruit_layout);
        isShowTitleLayout(false);
    }

    @Override
    protected void initData() throws Exception {
        shareBean = new ShareBean();
        shareLoading = new ShareLoadingDialogFragment();
        // Read from the same preference store that supplies getUid for the invite path.
        String nickPhoto = preferenceUtil.getString("nickphoto", "");
        String nickName = preferenceUtil.getString("nickname", "");
        ImageManager.loadCircleImage(this, nickPhoto, iv_round_view);
        tv_user_name.setText(nickName + "邀请您领现金");
        shareBean.setShareTitle("【闲来赚】送你一个随机红包，小手一点，轻松提现！");
        shareBean.setShareDescribe("每天看看新闻就能赚钱，超给力！");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("domainType", SHARE_HOST_TYPE);
        paramMap.put("domainResId", "");
        paramMap.put("urlType", SHARE_LINK_TYPE);
        // The user's uid is appended as the i query value, which makes the requested link specific
        // to this user.
        paramMap.put("urlPath", "/mobile/redbagGet.jhtml?i=" + preferenceUtil.getUid());
        // The request is asynchronous, so the share URL and QR image stay unset until its success
        // callback runs.
        getShareParameter(paramMap);
    }


    @OnClick({R.id.tv_share_weixin, R.id.tv_share_pyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_weixin:
                // 0 is the tv_share_weixin button and 1 is tv_share_pyq. These are the same values
                // InviteRecruitFragment uses for shareType.
                shareType = 0;
                recruitShareStatistics();
                break;
            case R.id.tv_share_pyq:
                shareType = 1;
                recruitShareStatistics();
                break;
        }
    }

    /**
     * 邀请统计接口
     */
    private void recruitShareStatistics() {
        // Shown before the request so it covers both the statistics call and the share that
        // follows.
        shareLoading.showDialog(this, "shareLoadingDialog");
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", preferenceUtil.getUid());
        map.put("account", "yxcf");
        NetPresenter.pupil_share(map, new ApiCallBack<MainBean>() {
            @Override
            protected void onSuccess(MainBean data) {
                // Sharing starts only after the statistics call succeeds. The dialog is passed
                // along to WxShareUtils rather than dismissed here.
                WxShareUtils.getInstance(AecruitActivity.this).WxShareType(false, shareType, shareLoading, shareBean);
            }

            @Override
            protected void onFailure(String error) {
                // On failure the dialog is closed here, the error goes to the activity's own
                // onFailure, and no share happens.
                shareLoading.dismiss();
                AecruitActivity.this.onFailure(error);
            }
        });
    }

    /**
     * 获取分享参数
     */
    private void getShareParameter(HashMap<String, String> paramMap) {
        // Logs the request map at error level.
        KLog.e("lgh", paramMap);
        NetPresenter.getShareParameter(paramMap, new ApiCallBack<ShareParamBean>() {
            @Override
            protected void onSuccess(ShareParamBean data) {
                // A null or unsuccessful response is ignored without a message, which leaves
                // shareBean without host, link or URL and the QR image not loaded.
                if (data != null && data.isSuccess()) {
                    // A slash is inserted between the two parts: domain "h" and short URL "k" give
                    // "h/k". Host and link are also kept separately on the bean.
                    String shareUrl = data.getDomain() + "/" + data.getShortUrl();
                    shareBean.setShareHost(data.getDomain());
                    shareBean.setShareLink(data.getShortUrl());
                    shareBean.setShareUrl(shareUrl);
                    // The QR image is fetched by appending the whole shareUrl as the v query
                    // value.
                    String qrCodeUrl = "https://app.qrcodehost.example/c/28/qrcode.jhtml?v=" + shareUrl;
                    ImageManager.loadUrlImage(AecruitActivity.this, qrCodeUrl, iv_erweima_view);
                }
            }

            @Override
            protected void onFailure(String error) {
                // Failure only shows a toast, and the screen stays open without a QR code or share
                // URL.
                Toast.makeText(AecruitActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
