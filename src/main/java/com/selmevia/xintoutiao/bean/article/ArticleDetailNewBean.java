/*
 * Read-only reply for an article detail screen. newsTask carries list metadata, and news carries
 * the title and HTML body to render. The domain and short url pairs for the two share targets are
 * returned separately, so the caller must join each pair itself.
 */
package com.selmevia.xintoutiao.bean.article;

import com.selmevia.xintoutiao.bean.BaseBean;

/**
 * Article detail: the task (title, class, cover, reads, date), the article body, and two share
 * targets, domain1 + shortUrl1 for a WeChat chat and domain4 + shortUrl4 for Moments.
 */
public class ArticleDetailNewBean extends BaseBean {
    /**
     * newsTask and news are separate objects with their own title fields, and nothing here keeps
     * those two titles in step.
     */
    private TaskBean newsTask;
    private NewsBean news;
    private String domain1;
    private String shortUrl1;
    private String domain4;
    private String shortUrl4;

    public TaskBean getNewsTask() {
        return newsTask;
    }

    public NewsBean getNews() {
        return news;
    }

    public String getDomain1() {
        return domain1;
    }

    public String getShortUrl1() {
        return shortUrl1;
    }

    public String getDomain4() {
        return domain4;
    }

    public String getShortUrl4() {
        return shortUrl4;
    }

    public static class TaskBean {
        private String title;
        private String classId;
        private String imgUrl;
        /**
         * Read count; as a primitive it is 0 when the reply omits it.
         */
        private int pv;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getClassId() {
            return classId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPv() {
            return pv;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class NewsBean {
        private String title;
        /**
         * HTML.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
