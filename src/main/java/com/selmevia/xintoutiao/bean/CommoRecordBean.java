/*
 * Wraps a list of CommoRecordListBean entries and adds the shared fields that BaseBean carries.
 */
package com.selmevia.xintoutiao.bean;

import java.util.List;

public class CommoRecordBean extends BaseBean {
    /**
     * Null until setList is called; the getter hands back the same list reference.
     */
    private List<CommoRecordListBean> list;

    public List<CommoRecordListBean> getList() {
        return list;
    }

    public void setList(List<CommoRecordListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CommoRecordBean{" +
                "list=" + list +
                '}';
    }
}
