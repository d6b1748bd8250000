/*
 * Holds the display data for one exchange option: title, withdrawal and earning texts, content,
 * two int image values and a payOpenid, all set through the all-fields constructor or the setters.
 * getItemType returns a fixed type that a BaseQuickAdapter multi-item adapter uses to choose the
 * row layout.
 */
package com.selmevia.xintoutiao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommoExchangeBean implements MultiItemEntity {
    private String title;
    private String withdrawEarning;
    private String content;
    private String earning;
    private String payOpenid;
    /**
     * Both images are stored as plain ints and default to 0 if never set, unlike the String text
     * fields.
     */
    private int image_bg, image_icon;

    public int getImage_bg() {
        return image_bg;
    }

    public void setImage_bg(int image_bg) {
        this.image_bg = image_bg;
    }

    public int getImage_icon() {
        return image_icon;
    }

    public void setImage_icon(int image_icon) {
        this.image_icon = image_icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWithdrawEarning() {
        return withdrawEarning;
    }

    public void setWithdrawEarning(String withdrawEarning) {
        this.withdrawEarning = withdrawEarning;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getPayOpenid() {
        return payOpenid;
    }

    public void setPayOpenid(String payOpenid) {
        this.payOpenid = payOpenid;
    }

    /**
     * payOpenid is left out of this string.
     */
    @Override
    public String toString() {
        return "CommoExchangeBean{" +
                "title='" + title + '\'' +
                ", withdrawEarning='" + withdrawEarning + '\'' +
                ", content='" + content + '\'' +
                ", earning='" + earning + '\'' +
                ", image_bg=" + image_bg +
                ", image_icon=" + image_icon +
                '}';
    }

    /**
     * The two image ints come before payOpenid in the parameter list, which is not the field
     * declaration order, so callers must pass arguments in this exact order.
     */
    public CommoExchangeBean(String title, String withdrawEarning, String content,
                             String earning, int image_bg, int image_icon, String payOpenid) {
        this.title = title;
        this.withdrawEarning = withdrawEarning;
        this.content = content;
        this.earning = earning;
        this.image_bg = image_bg;
        this.image_icon = image_icon;
        this.payOpenid = payOpenid;
    }

    /**
     * Every instance reports the same type, 3, which differs from the 1 used by
     * CommoRecordListBean. The adapter must register a layout for 3, or these rows have no
     * matching view.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
