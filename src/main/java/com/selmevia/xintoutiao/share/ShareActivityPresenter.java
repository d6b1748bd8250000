/*
 * Shares to WeChat in two ways. throughSdkShareWXFriends takes the first usable channel, registers
 * its AppID with the WeChat SDK and builds a webpage message. It then waits for Glide to fetch a
 * 150×150 thumbnail, so the send and the closing of the loading dialog happen in Glide's callback,
 * after the method has returned. throughIntentShareWXFriends sends an image URI straight to
 * WeChat's send-to-friend screen through an explicit Intent, using the context the presenter was
 * built with.
 */
package com.selmevia.xintoutiao.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selmevia.xintoutiao.bean.ShareChannelBean;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 分享到微信：网页链接通过微信 SDK（好友或朋友圈），图片通过系统分享 Intent 发给微信好友。
 */
public class ShareActivityPresenter {

    private static final String WX_PACKAGE = "com.tencent.mm";
    /** 微信的“发送给朋友”页面 */
    private static final String WX_SHARE_IMG_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    /** 缩略图边长，微信要求缩略图不超过 32K */
    private static final int THUMB_SIZE = 150;

    private Context context;

    private ShareActivityPresenter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new presenter on each call; instances share nothing.
     */
    public static ShareActivityPresenter getInstance(Context context) {
        return new ShareActivityPresenter(context);
    }

    /**
     * 用可用通道的 AppID 分享网页，scene 0 为好友，其它为朋友圈。先下载 imageUrl 作缩略图，
     * 下载失败就不带缩略图；发出后关闭加载框。
     */
    public void throughSdkShareWXFriends(Context ctx, String title, String describe, String imageUrl, String url, int scene,
                                         final ShareLoadingDialogFragment shareLoading, List<ShareChannelBean.ListBean> channels) {
        // With no usable channel the loading dialog is closed and nothing else happens, with no
        // message to the user.
        ShareChannelBean.ListBean channel = ShareChannelUtil.usableChannel(channels);
        if (channel == null) {
            dismiss(shareLoading);
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(ctx, channel.getAppId(), false);
        api.registerApp(channel.getAppId());
        if (!api.isWXAppInstalled()) {
            Toast.makeText(ctx, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            dismiss(shareLoading);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction tag different.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // For example, scene 0 goes to a friend chat, while 1 or any other value posts to Moments.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // The 150×150 target with centerCrop yields a square bitmap, and JPEG quality 80 keeps
        // thumbData small.
        Glide.with(ctx).asBitmap().load(imageUrl).apply(RequestOptions.centerCropTransform())
                .into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                resource.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                msg.thumbData = bos.toByteArray();
                api.sendReq(req);
                dismiss(shareLoading);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed download still sends the share, only without thumbData.
                api.sendReq(req);
                dismiss(shareLoading);
            }
        });
    }

    /**
     * 把图片（FileProvider 的 content:// 地址）发给微信好友。
     */
    public void throughIntentShareWXFriends(Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component skips the system chooser and opens WeChat's send-to-friend screen
        // directly.
        intent.setComponent(new ComponentName(WX_PACKAGE, WX_SHARE_IMG_UI));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null loading dialog is accepted and simply skipped.
     */
    private void dismiss(ShareLoadingDialogFragment shareLoading) {
        if (shareLoading != null) {
            shareLoading.dismiss();
        }
    }
}
