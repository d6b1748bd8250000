/*
 * Static helpers that start a Glide load into an ImageView through Glide.with(context): one from a
 * drawable resource id, one from a URL, and one from a URL with a circle-crop transform applied
 * before display.
 */
package com.selmevia.xintoutiao.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片。
 */
public class ImageManager {

    /** 本地资源图片 */
    public static void loadResImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** 网络图片 */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 网络图片裁成圆形（头像） */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
