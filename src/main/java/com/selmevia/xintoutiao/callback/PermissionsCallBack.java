package com.selmevia.xintoutiao.callback;

/**
 * 权限申请结果回调
 */
public interface PermissionsCallBack {
    /**
     * 所需权限都已授予
     */
    void accept();
}
