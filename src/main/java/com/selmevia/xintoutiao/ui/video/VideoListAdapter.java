/*
 * Binds video list items to rows showing title, creation date, image and a read count. Only item
 * type 2 is registered, with layout video_list_adapter, so rows depend on each ListBean reporting
 * that type.
 */
package com.selmevia.xintoutiao.ui.video;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {

    public VideoListAdapter(List<VideoListBean.ListBean> data) {
        super(data);
        addItemType(2,R.layout.video_list_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        TextView textView = helper.getView(R.id.tv_article_title);
        textView.setText(item.getTitle());
        textView = helper.getView(R.id.tv_start_time);
        textView.setText(item.getCreateDate());
        ImageManager.loadUrlImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_article_image));
        textView = helper.getView(R.id.tv_price);
        // The count is shown as received, so pv "35" becomes "阅读 35".
        textView.setText("阅读 " + item.getPv());
    }
}
