/*
 * Lesson list together with the inherited success flag and message. toString reads those two
 * through the getters because they are private in BaseBean.
 */
package com.selmevia.xintoutiao.bean;

import java.util.List;

/**
 * Lessons of the novice school.
 */
public class SchoolBean extends BaseBean {
    private List<SchoolListBean> list;

    public List<SchoolListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "SchoolBean{" +
                "success=" + isSuccess() +
                ", message='" + getMessage() + '\'' +
                ", list=" + list +
                '}';
    }
}
