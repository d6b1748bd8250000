/*
 * Wraps the raw CallBack so that subclasses only implement onSuccess(T) and onFailure(String),
 * with every outcome turned into a user-facing message.
 */
package com.selmevia.xintoutiao.net;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 后台返回统一调用的类，统一了错误信息类型，隐藏了底层错误类型
 */
public abstract class ApiCallBack<T> implements CallBack<T> {

    /**
     * API response 成功回调
     * @param response 返回的数据
     */
    @Override
    public void onResponse(T response) {
        // A null body is reported as a failure, so this path reaches onSuccess only with a
        // non-null response.
        if (response == null) {
            onFailure("服务器繁忙");
        } else {
            onSuccess(response);
        }
    }

    /**
     * API 失败回调，将底层错误转换为提示信息
     * @param e 错误
     */
    @Override
    public void onFailure(Throwable e) {
        // Timeouts get their own text, while connect, unknown-host and JSON errors share one
        // message. Any other Throwable passes its getMessage(), which may be null.
        String errorString = e instanceof SocketTimeoutException
                ? "连接超时,请稍候再试"
                :  e instanceof ConnectException
                ? "网络繁忙，请稍候再试"
                :  e instanceof UnknownHostException
                ? "网络繁忙，请稍候再试"
                :  e instanceof JSONException
                ? "网络繁忙，请稍候再试"
                : e.getMessage();
        onFailure(errorString);
    }
    /**
     * API 二次回调成功
     * @param t T
     */
    protected abstract void onSuccess(T t);

    /**
     * API 二次失败回调
     * @param msg 失败信息
     */
    protected abstract void onFailure(String msg);
}
