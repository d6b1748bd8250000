/*
 * Carries a list of ArticleTypeBean entries on top of BaseBean; the list stays null until setList
 * stores one.
 */
package com.selmevia.xintoutiao.bean.article;

import com.selmevia.xintoutiao.bean.BaseBean;

import java.util.List;

public class ArticleTypeListBean extends BaseBean{

    private List<ArticleTypeBean> list;

    public List<ArticleTypeBean> getList() {
        return list;
    }

    public void setList(List<ArticleTypeBean> list) {
        this.list = list;
    }

}
