package com.selmevia.xintoutiao.bean;

/**
 * A share domain and a short path on it; the caller joins them as domain + "/" + shortUrl.
 */
public class ShareParamBean extends BaseBean {
    private String domain;
    private String shortUrl;

    public String getDomain() {
        return domain;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
