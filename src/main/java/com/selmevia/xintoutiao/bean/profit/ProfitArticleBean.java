package com.selmevia.xintoutiao.bean.profit;

import com.selmevia.xintoutiao.bean.BaseBean;

import java.util.List;

/**
 * Earning records of one type: article/video earnings (with their task) or apprentice shares
 * (with the apprentice in remark).
 */
public class ProfitArticleBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Amount in cents.
         */
        private int earning;
        /**
         * "nickname" or "nickname,headUrl".
         */
        private String remark;
        private String createTime;
        private NewsTaskBean newsTask;

        public int getEarning() {
            return earning;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public NewsTaskBean getNewsTask() {
            return newsTask;
        }

        public static class NewsTaskBean {
            /**
             * Strings, as the detail screens read them with getStringExtra.
             */
            private String id;
            private String classId;
            private String imgLink;
            private String taskTitle;
            /**
             * 1: article, 2: video.
             */
            private int taskType;

            public String getId() {
                return id;
            }

            public String getClassId() {
                return classId;
            }

            public String getImgLink() {
                return imgLink;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public int getTaskType() {
                return taskType;
            }
        }
    }
}
