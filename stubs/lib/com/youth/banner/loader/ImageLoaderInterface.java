package com.youth.banner.loader;

// Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoaderInterface).

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 为轮播图建出显示图片的 View，并把 path 的图片显示进去
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
