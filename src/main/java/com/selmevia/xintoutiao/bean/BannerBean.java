package com.selmevia.xintoutiao.bean;

import java.util.List;

/**
 * Banner slides: each has an image and the page opened on a tap.
 */
public class BannerBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String imgUrl;
        /**
         * Empty when the slide opens nothing.
         */
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
