/*
 * Picks the first channel in a list that has both an id and an AppID. getShareChannel turns that
 * channel into an {id, url} pair, and ShareActivityPresenter uses the same lookup to get its
 * AppID.
 */
package com.selmevia.xintoutiao.share;

import android.content.Context;
import android.text.TextUtils;

import com.selmevia.xintoutiao.bean.ShareChannelBean;

import java.util.List;

/**
 * 分享通道：取第一个可用的通道（有通道 id 和微信 AppID）。
 */
public class ShareChannelUtil {

    private static final ShareChannelUtil shareChannelUtil = new ShareChannelUtil();

    private ShareChannelUtil() {
    }

    /**
     * The context is ignored, and each call returns the same instance, built when the class loads.
     */
    public static ShareChannelUtil getInstance(Context context) {
        return shareChannelUtil;
    }

    /**
     * 返回 {通道 id, 分享的网址（没有时为空串）}；没有可用通道时两项都是 null。
     */
    public String[] getShareChannel(List<ShareChannelBean.ListBean> list, String url) {
        String[] channel = new String[2];
        ShareChannelBean.ListBean bean = usableChannel(list);
        if (bean != null) {
            channel[0] = bean.getId();
            channel[1] = url == null ? "" : url;
        }
        return channel;
    }

    /** 第一个可用的通道，没有时为 null */
    static ShareChannelBean.ListBean usableChannel(List<ShareChannelBean.ListBean> list) {
        // A null list and null entries are skipped. For example, [{id null, appId "a"}, {id "7",
        // appId "b"}] returns the second entry.
        if (list != null) {
            for (ShareChannelBean.ListBean bean : list) {
                if (bean != null && !TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getAppId())) {
                    return bean;
                }
            }
        }
        return null;
    }
}
