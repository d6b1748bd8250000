/*
 * Shares a ShareBean to WeChat once the server has supplied share channels. WxShareType passes
 * straight to getShareParameter, which calls NetPresenter.shareChannel. On a successful reply,
 * ShareChannelUtil picks a pair of entries from the returned list for the bean's share image. If
 * either entry is missing, a bottom share dialog is shown instead. Otherwise
 * ShareActivityPresenter runs the SDK share, and articleShareStatistics can then report the share
 * together with the chosen channel. The activity given to getInstance is the context for every
 * toast, dialog and helper lookup.
 */
package com.selmevia.xintoutiao.share;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.bean.MainBean;
import com.selmevia.xintoutiao.bean.ShareBean;
import com.selmevia.xintoutiao.bean.ShareChannelBean;
import com.selmevia.xintoutiao.dialog.ShareBottonDialog;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

public class WxShareUtils {

    /**
     * Each call of getInstance builds a new object and stores it here, so this holds the most
     * recently created instance.
     */
    private static WxShareUtils wxShareUtils;
    /**
     * Created on the first reply that lacks a channel and shown again by later such replies on the
     * same instance.
     */
    private ShareBottonDialog shareBottonDialog=null;
    private FragmentActivity mContext;

    private WxShareUtils(FragmentActivity context) {

        this.mContext = context;
    }

    /** 初始化invoke */
    public static WxShareUtils getInstance(FragmentActivity context) {

        wxShareUtils = new WxShareUtils(context);

        return wxShareUtils;
    }

    /**
     * A scene of 0 shares with scene 0; any other value is passed on as 1.
     */
    public void WxShareType(boolean articleShareStatistics, int scene, ShareLoadingDialogFragment shareLoading, ShareBean shareBean) {

        // When articleShareStatistics is true, a share that gets past the channel check also sends
        // a count request to the server.
        getShareParameter(articleShareStatistics, scene,shareLoading,shareBean);  //调用sdk 分享 到微信 朋友或者圈子
    }


    /**
     * 请求对应的分享通道ID
     * @param articleShareStatistics
     * @param scene
     * @param shareLoading
     * @param shareBean
     */
    private void getShareParameter(boolean articleShareStatistics, int scene, ShareLoadingDialogFragment shareLoading,ShareBean shareBean) {

        KLog.e("lgh",shareBean);

        // The request runs asynchronously, so this method returns before any share starts; the
        // loading dialog stays up until one of the callbacks below dismisses it.
        NetPresenter.shareChannel(new ApiCallBack<ShareChannelBean>() {
            @Override
            protected void onFailure(String msg) {
                shareLoading.dismiss();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onSuccess(ShareChannelBean result) {

                // An unsuccessful reply is handled as a failed request: the loading dialog closes
                // and the message is shown.
                if (result != null && result.isSuccess()) {
                    /** 新的分享通道消息*/
                 String[] urlchannel =   ShareChannelUtil.getInstance(mContext).getShareChannel(result.getList(), shareBean.getShareImage()); // 获得分享正确的网址 通道id

                    // Both entries must be non-null to go on; index 0 is the value later sent as
                    // the channel in articleShareStatistics.
                    if (urlchannel[0] == null || urlchannel[1] == null) {
                        /** 如果获取不到分享通道信息，就弹出底部的分享*/
                        if (shareBottonDialog == null) {
                            shareBottonDialog = new ShareBottonDialog(mContext);
                            shareBottonDialog.show();
                        } else {
                            shareBottonDialog.show();
                        }
                        shareLoading.dismiss();
                        // Returning here skips both the SDK share and the statistics request.
                        return;
                    }

                    if (scene == 0) {
                        ShareActivityPresenter.getInstance(mContext).throughSdkShareWXFriends(mContext, shareBean.getShareTitle(), shareBean.getShareDescribe(), shareBean.getShareImage(), shareBean.getShareUrl(), 0, shareLoading, result.getList());

                    } else {
                        ShareActivityPresenter.getInstance(mContext).throughSdkShareWXFriends(mContext, shareBean.getShareTitle(), shareBean.getShareDescribe(),shareBean.getShareImage(), shareBean.getShareUrl(), 1, shareLoading,result.getList());
                    }

                    // The statistics call is made after the share is started, and its outcome does
                    // not affect the share; a failure only shows a toast.
                    if (articleShareStatistics) {
	                    articleShareStatistics(shareBean.getShareHost(),urlchannel[0]);
                    }

                    if (shareLoading != null) {
                        shareLoading.dismiss();
                    }
                } else {
                    // A null reply shows the fixed fallback text; a non-null but unsuccessful
                    // reply shows the server's own message.
                    onFailure(result == null ? "服务器繁忙" : result.getMessage());
                }
            }
        });
    }

    /**
     * 统计分享数量
     * @param shareHost
     */
    private void articleShareStatistics(String shareHost, String  channel) {
        // The current uid comes from PreferenceUtil. A successful reply is ignored, and a failure
        // shows a long toast.
        NetPresenter.article_share(shareHost, PreferenceUtil.getInstance(mContext).getUid(), channel, new ApiCallBack<MainBean>() {
            @Override
            protected void onFailure(String msg) {
                Toast.makeText(mContext,msg,Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onSuccess(MainBean result) {

            }
        });
    }

}
