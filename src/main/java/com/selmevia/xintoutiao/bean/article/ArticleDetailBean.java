/*
 * Read-only reply for a video detail screen. getVideoTask gives the task's title, class, cover
 * image, video address and creation time. The four share strings come back raw, so each share URL
 * is built by the caller by joining a domain with its short url.
 */
package com.selmevia.xintoutiao.bean.article;

import com.selmevia.xintoutiao.bean.BaseBean;

/**
 * Video detail, despite the name: the video task and two share targets, domain1 + shortUrl1 for a
 * WeChat chat and domain4 + shortUrl4 for Moments.
 */
public class ArticleDetailBean extends BaseBean {
    /**
     * Stays null when the reply has no videoTask, so check it before reading its fields.
     */
    private TaskBean videoTask;
    private String domain1;
    private String shortUrl1;
    private String domain4;
    private String shortUrl4;

    public TaskBean getVideoTask() {
        return videoTask;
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

    /**
     * Unlike the article TaskBean, this one carries videoUrl instead of a read count.
     */
    public static class TaskBean {
        private String title;
        private String classId;
        private String imgUrl;
        private String videoUrl;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
