/*
 * Read-only holder for one page of withdrawal records. Each ListBean row carries an amount, a
 * creation time and a status string, and list stays null if the reply omits it.
 */
package com.selmevia.xintoutiao.bean;

import java.util.List;

/**
 * One page of a member's withdrawal requests.
 */
public class ExchangeRecordBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Amount in cents.
         */
        private int earning;
        private String createTime;
        /**
         * "created", "checked" or "paid".
         */
        private String status;

        /**
         * Divide by 100 for display; for example, 1250 stands for 12.50.
         */
        public int getEarning() {
            return earning;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "earning=" + earning +
                    ", createTime='" + createTime + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
