/*
 * Supplies the images for Html.fromHtml: getDrawable returns a new, empty LevelListDrawable at
 * once and Glide fills it later from its bitmap callback. The callback fits the bitmap to the
 * TextView's inner width, installs it as level 1 and sets the text again so the TextView lays out
 * again with the image's size.
 */
package com.selmevia.xintoutiao.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的图片加载：先返回空的占位图，Glide 下载完成后放进去，
 * 按 TextView 的宽度等比缩放，再重新设置一次文字让 TextView 重新排版。
 */
public class URLImageParser implements Html.ImageGetter {

    private Context context;
    private TextView textView;

    public URLImageParser(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // The target width is the area inside the padding; if the view has no width yet or
                // is wider than the bitmap, the bitmap's own width is used, so images shrink to
                // fit but are never enlarged.
                if (width <= 0 || width > resource.getWidth()) {
                    width = resource.getWidth();
                }
                // Integer math keeps the aspect ratio: a 1200x800 bitmap in a 600-wide area gives
                // 800 * 600 / 1200 = 400.
                int height = resource.getHeight() * width / resource.getWidth();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                bitmapDrawable.setBounds(0, 0, width, height);
                drawable.addLevel(1, 1, bitmapDrawable);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the current text again makes the TextView lay out anew, so the image's
                // line takes the new bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
