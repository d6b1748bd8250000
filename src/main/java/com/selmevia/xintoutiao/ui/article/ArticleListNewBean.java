package com.selmevia.xintoutiao.ui.article;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevia.xintoutiao.bean.BaseBean;

import java.util.List;

/**
 * One page of article tasks of a class (also the recommendations of an article).
 */
public class ArticleListNewBean extends BaseBean {
    private List<ListNewBean> list;

    public List<ListNewBean> getList() {
        return list;
    }

    /**
     * The item type is the task type: 1 article, 2 video, the two types ArticleListAdapter
     * registers.
     */
    public static class ListNewBean implements MultiItemEntity {
        private String id;
        private String title;
        private String imgUrl;
        private String pv;
        private int taskType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPv() {
            return pv;
        }

        @Override
        public int getItemType() {
            return taskType;
        }
    }
}
