/*
 * Implementers decide what each tag string triggers.
 */
package com.selmevia.xintoutiao.utils;

/**
 * 网页通过 addJavascriptInterface 注入的对象调用本地方法。
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
