/*
 * The outer class has no fields or methods. ListBean carries one item's id, image link and task
 * title, all strings with getters only.
 */
package com.selmevia.xintoutiao.bean.article;

/**
 * Holds the hot-article item type only.
 */
public class ArticleListBean {

    public static class ListBean {
        private String id;
        private String imgLink;
        private String taskTitle;

        public String getId() {
            return id;
        }

        public String getImgLink() {
            return imgLink;
        }

        public String getTaskTitle() {
            return taskTitle;
        }
    }
}
