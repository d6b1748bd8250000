/*
 * Read-only record of one lesson row, with a getter and no setter for every field. toString prints
 * only id, title and display, leaving out the HTML content, configId and the timestamps.
 */
package com.selmevia.xintoutiao.bean;

/**
 * One lesson: a title and its HTML content. All values but display are strings.
 */
public class SchoolListBean {
    private String id;
    private String configId;
    private String title;
    private String content;
    private String createTime;
    private String updateTime;
    /**
     * A primitive field, so it reads false when the reply omits it.
     */
    private boolean display;

    public String getId() {
        return id;
    }

    public String getConfigId() {
        return configId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isDisplay() {
        return display;
    }

    @Override
    public String toString() {
        return "SchoolListBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", display=" + display +
                '}';
    }
}
