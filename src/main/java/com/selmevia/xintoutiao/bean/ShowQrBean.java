package com.selmevia.xintoutiao.bean;

/**
 * A QR image for ScanQrDialog. type 1 also shows the dialog's title line.
 */
public class ShowQrBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
