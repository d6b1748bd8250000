package com.youth.banner.listener;

// Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener).

/**
 * 轮播图点击，position 从 0 起
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
