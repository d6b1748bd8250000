package com.selmevia.xintoutiao.bean;

/**
 * Invitation share data: host and short link (joined with no separator), title and description.
 */
public class ApprenticeBean extends BaseBean {
    private String stShareDomain;
    private String shortUrl;
    private String title;
    private String desc;

    public String getStShareDomain() {
        return stShareDomain;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
