package com.selmevia.xintoutiao.bean.login;

import com.selmevia.xintoutiao.bean.BaseBean;

/**
 * Reply to sending an SMS code and to registering. memberBase is set only after a registration
 * that succeeded.
 */
public class BaseInfoBean extends BaseBean {
    private MemberBaseBean memberBase;

    public MemberBaseBean getMemberBase() {
        return memberBase;
    }

    @Override
    public String toString() {
        return "BaseInfoBean{" +
                "success=" + isSuccess() +
                ", message='" + getMessage() + '\'' +
                ", memberBase=" + memberBase +
                '}';
    }

    public static class MemberBaseBean {
        /**
         * The member id, stored as the uid.
         */
        private String id;
        private String unionid;

        public String getId() {
            return id;
        }

        public String getUnionid() {
            return unionid;
        }

        @Override
        public String toString() {
            return "MemberBaseBean{" +
                    "id='" + id + '\'' +
                    ", unionid='" + unionid + '\'' +
                    '}';
        }
    }
}
