package com.selmevia.xintoutiao.bean;

/**
 * Common reply envelope {"success":bool,"message":str}. Not abstract: a reply that carries
 * nothing else is parsed straight into a BaseBean.
 */
public class BaseBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "success=" + success +
                ", message='" + message + '\'' +
                '}';
    }
}
