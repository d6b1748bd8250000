/*
 * Mutable holder that the caller fills field by field before a share. Nothing here derives
 * shareUrl from shareHost and shareLink, so it stays null unless setShareUrl is called. Changing
 * shareHost or shareLink afterwards does not update it.
 */
package com.selmevia.xintoutiao.bean;

/**
 * What one WeChat share sends. shareUrl is shareHost and shareLink joined by the caller.
 */
public class ShareBean {
    private String shareId;
    private String shareTitle;
    private String shareDescribe;
    private String shareImage;
    private String shareHost;
    private String shareLink;
    private String shareUrl;

    /**
     * shareId has a setter but no getter, so only toString ever reads it back.
     */
    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareHost() {
        return shareHost;
    }

    public void setShareHost(String shareHost) {
        this.shareHost = shareHost;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Returns the stored value exactly as set, not a join of shareHost and shareLink.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Prints all seven fields, with unset ones shown as the text null.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "shareId='" + shareId + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDescribe='" + shareDescribe + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", shareHost='" + shareHost + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
