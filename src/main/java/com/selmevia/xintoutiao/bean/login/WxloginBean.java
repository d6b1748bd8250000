package com.selmevia.xintoutiao.bean.login;

import com.selmevia.xintoutiao.bean.BaseBean;

/**
 * Reply to a WeChat or phone login. memberBase is null when no member is bound yet; the WeChat
 * profile (nickname, headUrl, unionid) is then used to bind one.
 */
public class WxloginBean extends BaseBean {
    private MemberBaseBean memberBase;
    private String nickname;
    private String headUrl;
    private String unionid;

    public MemberBaseBean getMemberBase() {
        return memberBase;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        return "WxloginBean{" +
                "success=" + isSuccess() +
                ", message='" + getMessage() + '\'' +
                ", memberBase=" + memberBase +
                ", nickname='" + nickname + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    public static class MemberBaseBean {
        /**
         * The member id, stored as the uid.
         */
        private String id;

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return "MemberBaseBean{" +
                    "id='" + id + '\'' +
                    '}';
        }
    }
}
