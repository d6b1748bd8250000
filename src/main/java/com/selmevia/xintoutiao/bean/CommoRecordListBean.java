/*
 * Holds one record row: a creation date and an earning, both kept as Strings. It reports item type
 * 1 to a multi-item adapter.
 */
package com.selmevia.xintoutiao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommoRecordListBean implements MultiItemEntity {
    private String createDate;
    private String earning;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    @Override
    public String toString() {
        return "CommoRecordListBean{" +
                "createDate='" + createDate + '\'' +
                ", earning='" + earning + '\'' +
                '}';
    }

    /**
     * The fixed type 1 is distinct from the 3 returned by CommoExchangeBean, so one multi-item
     * adapter can tell the two row kinds apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
