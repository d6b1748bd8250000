package com.youth.banner.loader;

// Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader).

import android.content.Context;
import android.widget.ImageView;

/**
 * 用 ImageView 显示的加载器，子类只写 displayImage
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
