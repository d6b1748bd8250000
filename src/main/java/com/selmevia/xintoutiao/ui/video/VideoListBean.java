package com.selmevia.xintoutiao.ui.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevia.xintoutiao.bean.BaseBean;

import java.util.List;

/**
 * One page of video tasks of a class (also the recommendations of a video).
 */
public class VideoListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * getItemType always returns 2, the only type VideoListAdapter registers.
     */
    public static class ListBean implements MultiItemEntity {
        private String id;
        private String title;
        private String imgUrl;
        private String createDate;
        /**
         * Read count as a whole number in text, e.g. "1234".
         */
        private String pv;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPv() {
            return pv;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", pv='" + pv + '\'' +
                    '}';
        }
    }
}
