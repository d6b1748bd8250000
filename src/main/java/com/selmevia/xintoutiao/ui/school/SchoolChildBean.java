/*
 * Holds one novice school lesson as a record that is set once, through the package-private
 * constructor. Only content and title are exposed, and title is returned by getName.
 */
package com.selmevia.xintoutiao.ui.school;

/**
 * Child row of a SchoolGroupBean: one lesson, shown by its HTML content.
 */
public class SchoolChildBean {
    private String content;
    private String id;
    private String createTime;
    private String title;
    private String updateTime;
    private String configId;
    private boolean display;

    /**
     * The arguments follow the field order, and most are Strings, so mixing up title, time or id
     * strings still compiles but stores the wrong text.
     */
    SchoolChildBean(String content, String id, String createTime, String title,
                    String updateTime, String configId, boolean display) {
        this.content = content;
        this.id = id;
        this.createTime = createTime;
        this.title = title;
        this.updateTime = updateTime;
        this.configId = configId;
        this.display = display;
    }

    public String getContent() {
        return content;
    }

    /**
     * The lesson title.
     */
    public String getName() {
        return title;
    }
}
