package com.youth.banner;

// Stand-in for Banner 1.x (com.youth.banner.Banner): shows one image at a time and moves on after the delay.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：start 后按 setImages 的顺序循环显示，点击回调当前图片的位置
 */
public class Banner extends FrameLayout {
    private ImageLoaderInterface imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private int delayTime = 2000;
    private OnBannerListener listener;
    private int currentItem;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            showItem((currentItem + 1) % getChildCount());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 按当前的图片重新建出各页，从第一张开始；多于一张时每 delayTime 毫秒换下一张
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(task);
        // Pages are stacked children switched by visibility. Banner 1.x scrolls its pages in a
        // ViewPager and shows an indicator, but this stub has no swiping, no slide animation and
        // no indicator.
        removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View view = imageLoader.createImageView(getContext());
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), imageUrls.get(i), view);
        }
        showItem(0);
        if (imageUrls.size() > 1) {
            postDelayed(task, delayTime);
        }
        return this;
    }

    private void showItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }
}
