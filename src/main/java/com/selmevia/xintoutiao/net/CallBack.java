package com.selmevia.xintoutiao.net;

/**
 * API successful and failing callbacks
 */
public interface CallBack<T> {

    /**
     * API 成功response 回调
     * @param response T 接收值
     */
    void onResponse(T response);

    /**
     * API 失败 回调
     * @param e 错误
     */
    void onFailure(Throwable e);
}
