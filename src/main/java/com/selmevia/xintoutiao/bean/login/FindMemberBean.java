/*
 * Holds a member's profile and account figures as one flat mutable object. It keeps its own
 * message and success flag and, unlike the other beans, does not extend BaseBean. Every figure,
 * counts and amounts included, is a String, so nothing here parses, adds or checks values; callers
 * must convert them and handle null, which each field holds until it is set. Each getter and
 * setter reads or writes one field, with no required call order.
 */
package com.selmevia.xintoutiao.bean.login;

/**
 * No constructor is declared, so a new instance has success false and every String field null.
 */
public class FindMemberBean {

    private String message;
    /**
     * A primitive boolean read through isSuccess, so an instance that was never set reports false
     * rather than an unknown state.
     */
    private boolean success;
    private String memberId;
    private String headUrl;
    private String nickname;
    /**
     * Amounts and counts are Strings: a todayInviteNum of "3" must be parsed before any
     * arithmetic, and a value that is not a number fails only when the caller parses it.
     */
    private String todayEarning;
    private String todayInviteNum;
    private String earning;
    private String totalEarning;
    private String openid;
    private String freezeEarning;
    private String parentId;
    private String mobile;
    private String mtotal;
    private String payOpenid;
    private String withdrawEarning;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFreezeEarning() {
        return freezeEarning;
    }

    public void setFreezeEarning(String freezeEarning) {
        this.freezeEarning = freezeEarning;
    }

    public String getWithdrawEarning() {
        return withdrawEarning;
    }

    public void setWithdrawEarning(String withdrawEarning) {
        this.withdrawEarning = withdrawEarning;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * The accessor pair is spelled getHeadurl and setHeadurl while the field is headUrl, so
     * bean-style property access sees headurl; a rename must keep the field, accessors and
     * toString in step.
     */
    public String getHeadurl() {
        return headUrl;
    }

    public void setHeadurl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTodayEarning() {
        return todayEarning;
    }

    public void setTodayEarning(String todayEarning) {
        this.todayEarning = todayEarning;
    }

    public String getTodayInviteNum() {
        return todayInviteNum;
    }

    public void setTodayInviteNum(String todayInviteNum) {
        this.todayInviteNum = todayInviteNum;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    public String getMtotal() {
        return mtotal;
    }

    public void setMtotal(String mtotal) {
        this.mtotal = mtotal;
    }

    public String getPayOpenid() {
        return payOpenid;
    }

    public void setPayOpenid(String payOpenid) {
        this.payOpenid = payOpenid;
    }

    /**
     * Prints every field in declaration order and quotes each String in single quotes, leaving
     * only the boolean success bare, so an unset field appears as nickname='null'.
     */
    @Override
    public String toString() {
        return "FindMemberBean{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", memberId='" + memberId + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", todayEarning='" + todayEarning + '\'' +
                ", todayInviteNum='" + todayInviteNum + '\'' +
                ", earning='" + earning + '\'' +
                ", totalEarning='" + totalEarning + '\'' +
                ", openid='" + openid + '\'' +
                ", freezeEarning='" + freezeEarning + '\'' +
                ", parentId='" + parentId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mtotal='" + mtotal + '\'' +
                ", payOpenid='" + payOpenid + '\'' +
                ", withdrawEarning='" + withdrawEarning + '\'' +
                '}';
    }
}
