/*
 * One-method interface; the implementer reloads its content whenever refresh() is called.
 */
package com.selmevia.xintoutiao.callback;

/**
 * 刷新页面
 */
public interface RefreshFragment {
    void refresh();
}
