/*
 * Fills main_adapter rows for BaseQuickAdapter from MainBean items. Each row's title container is
 * set to a quarter of the window width, its icon is loaded from the item's resource id, and the
 * item's title is put in its text.
 */
package com.selmevia.xintoutiao.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.MainBean;
import com.selmevia.xintoutiao.utils.DensityUtil;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class MainAdapter extends BaseQuickAdapter<MainBean, BaseViewHolder> {
    public MainAdapter() {
        super(R.layout.main_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean item) {
        // Width is the window width divided by 4 using integer division; a 1080 px window gives
        // 270 px, so four cells span the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.getWindowWidth(mContext) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.ll_main_title).setLayoutParams(params);
        ImageManager.loadResImage(mContext, item.getRedId(), helper.getView(R.id.iv_res));
        ((TextView)helper.getView(R.id.tv_title)).setText(item.getTitle());
    }
}
