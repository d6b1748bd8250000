/*
 * Holds one notification: its content text and its sysNotifyId, both Strings that stay null until
 * the setters run.
 */
package com.selmevia.xintoutiao.bean;

public class MessageBean {
    private String content;
    private String sysNotifyId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSysNotifyId() {
        return sysNotifyId;
    }

    public void setSysNotifyId(String sysNotifyId) {
        this.sysNotifyId = sysNotifyId;
    }
}
