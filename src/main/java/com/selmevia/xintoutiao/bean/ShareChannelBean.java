package com.selmevia.xintoutiao.bean;

import java.util.List;

/**
 * Share channels that are open (status=1).
 */
public class ShareChannelBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One channel: its id (sent back as shareChannel when a share is counted) and the WeChat
     * open-platform app id the share goes out under.
     */
    public static class ListBean {
        private String id;
        private String appId;

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }
    }
}
