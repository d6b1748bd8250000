/*
 * Holds a list of partner entries; each entry carries a head image URL, a nickname and a creation
 * time, all kept as strings and exposed only through getters.
 */
package com.selmevia.xintoutiao.bean.profit;

import com.selmevia.xintoutiao.bean.BaseBean;

import java.util.List;

/**
 * Partners under a member.
 */
public class PartnerBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String headUrl;
        private String nickname;
        private String createTime;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
