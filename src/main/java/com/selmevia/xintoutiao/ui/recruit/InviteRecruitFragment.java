/*
 * Shows the invite rewards and lets the user share an invite link built from a server response.
 * initData fills the two reward texts with coloured amounts, creates the ShareBean and loading
 * dialog, and calls request. request runs again whenever the fragment becomes visible. A
 * successful response is stored in apprentice, and its domain, short URL, title and description
 * are copied into shareBean. The WeChat and Moments buttons pass shareType and shareBean to
 * WxShareUtils through setShareType, the third button opens StarfaceActivity with a QR image URL,
 * and all three are refused while apprentice is null.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseFragment;
import com.selmevia.xintoutiao.bean.ShareBean;
import com.selmevia.xintoutiao.bean.ApprenticeBean;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.share.WxShareUtils;

/**
 * 邀请收徒
 */
public class InviteRecruitFragment extends BaseFragment {
    @BindView(R.id.tv_yqsy_content)
    TextView tv_yqsy_content;
    @BindView(R.id.tv_tcsy_content)
    TextView tv_tcsy_content;
    /**
     * Updated in place on each successful request, so a later refresh overwrites the values the
     * buttons read.
     */
    private ShareBean shareBean;
    private int shareType = -1;
    private ShareLoadingDialogFragment shareLoading = null;
    /**
     * Set on a successful response. The share clicks check only for null.
     */
    private ApprenticeBean apprentice = null;

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void initData() throws Exception {

        // Html.fromHtml parses the font tags so that only the amounts are coloured.
        tv_yqsy_content.setText(Html.fromHtml("每成功收一名徒弟，师父立刻获得" + "<font color='#ff5b36'>1500金币</font>" + "。"));
        tv_tcsy_content.setText(Html.fromHtml("徒弟分享所获收益，师父可获" + "<font color='#ff5b36'>10%</font>" + "高额提成，提成" + "<font color='#ff5b36'>上不封顶</font>" + "!"));
        shareBean = new ShareBean();
        shareLoading = new ShareLoadingDialogFragment();
        // The network call runs once here, and onHiddenChanged repeats it each time the fragment
        // is shown again.
        request();
    }

    @OnClick({R.id.tv_wx_yq, R.id.tv_pyq_yq, R.id.tv_mdm_yq})
    public void onViewClicked(View view) {
        // Created on every click but used only by the third button.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_wx_yq:
                // This stays null until request gets a successful response, which blocks sharing
                // before then.
                if (apprentice == null) {
                    showToast("分享参数错误，请稍后再试");
                    return;
                }
                shareType = 0;
                // The dialog is shown here and handed to WxShareUtils, with shareType 0 for WeChat
                // and 1 for Moments.
                shareLoading.showDialog(getActivity(), "shareLoadingDialog");
                setShareType(false, shareType, shareLoading, shareBean);
                break;
            case R.id.tv_pyq_yq:
                if (apprentice == null) {
                    showToast("分享参数错误，请稍后再试");
                    return;
                }
                shareType = 1;
                shareLoading.showDialog(getActivity(), "shareLoadingDialog");
                setShareType(false, shareType, shareLoading, shareBean);
                break;
            case R.id.tv_mdm_yq:
                if (apprentice == null) {
                    showToast("分享参数错误，请稍后再试");
                    return;
                }
                intent.setClass(getActivity(), StarfaceActivity.class);
                // Host and link are joined with no separator, matching shareUrl in request.
                // AecruitActivity, by contrast, inserts a slash between them.
                intent.putExtra("shareUrl", "http://app.qrsharehost.example/c/qrcode.html?v=" + shareBean.getShareHost() + shareBean.getShareLink());
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求网络
     */
    @Override
    public void request() {
        // Both callbacks dismiss this dialog before doing anything else.
        showLoadingDialog(getActivity());
        NetPresenter.apprentice(preferenceUtil.getUid(), new ApiCallBack<ApprenticeBean>() {
            @Override
            protected void onSuccess(ApprenticeBean data) {
                InviteRecruitFragment.this.dismissDialog();
                if (data != null) {
                    if (data.isSuccess()) {
                        // apprentice is assigned only here, which is what enables the three
                        // buttons.
                        apprentice = data;
                        shareBean.setShareHost(data.getStShareDomain());
                        shareBean.setShareLink(data.getShortUrl());
                        shareBean.setShareTitle(data.getTitle());
                        shareBean.setShareDescribe(data.getDesc());
                        // shareUrl is the host immediately followed by the link, with nothing
                        // inserted between them.
                        shareBean.setShareUrl(shareBean.getShareHost() + shareBean.getShareLink());
                        KLog.e("shareBean:" + shareBean);
                    } else {
                        // A failed or null response leaves apprentice and shareBean as they were,
                        // so an earlier success still allows sharing.
                        InviteRecruitFragment.this.onFailure(data.getMessage());
                    }
                } else {
                    InviteRecruitFragment.this.onFailure("服务器异常");
                }
            }

            @Override
            protected void onFailure(String error) {
                InviteRecruitFragment.this.dismissDialog();
                InviteRecruitFragment.this.onFailure(error);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fetches the data again each time the fragment is shown.
        if (!hidden) {
            request();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 分享类型(0:微信 1:朋友圈)
     *
     * @param shareType
     */
    private void setShareType(boolean articleShareStatistics, int shareType, ShareLoadingDialogFragment shareLoading, ShareBean shareBean) {
        // articleShareStatistics is false from every caller in this fragment.
        WxShareUtils.getInstance(getActivity()).WxShareType(articleShareStatistics, shareType, shareLoading, shareBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_recruit_layout;
    }
}
