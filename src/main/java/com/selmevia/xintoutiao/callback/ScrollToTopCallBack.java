/*
 * One-method interface; the implementer scrolls its content back to the top.
 */
package com.selmevia.xintoutiao.callback;

/**
 * 页面滚动到顶部
 */
public interface ScrollToTopCallBack {
    void onScrollToTop();
}
