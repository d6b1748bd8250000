package com.selmevia.xintoutiao.bean.article;

/**
 * One task class (a tab): its id and name.
 */
public class ArticleTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
