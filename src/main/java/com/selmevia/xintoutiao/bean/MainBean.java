package com.selmevia.xintoutiao.bean;

/**
 * One grid cell of the home page: a drawable res id and its title. Also the reply type of calls
 * whose reply is not read.
 */
public class MainBean {
    private int redId;
    private String title;

    public int getRedId() {
        return redId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
