/*
 * Binds recommended videos: image, title and a read count parsed from pv. A count of 10000 or more
 * shows "10000+", a smaller one shows the number, and a null or empty pv clears the text.
 */
package com.selmevia.xintoutiao.ui.video;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class VideoRecommendAdapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder>{

    public VideoRecommendAdapter() {
        super(R.layout.video_recommend_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ListBean item) {
        ImageManager.loadUrlImage(mContext,item.getImgUrl(), helper.getView(R.id.iv_video_image));
        TextView text = helper.getView(R.id.tv_video_title);
        text.setText(item.getTitle());
        if(!TextUtils.isEmpty(item.getPv())) {
            // For example, "12345" parses to 12345 and shows "10000+", while "987" shows "987".
            int reading_volume = Integer.parseInt(item.getPv());
            if (reading_volume >= 10000) {
                text = helper.getView(R.id.tv_reading_volume);
                text.setText("10000+");
            } else {
                text = helper.getView(R.id.tv_reading_volume);
                text.setText(reading_volume + "");
            }
        } else {
            helper.setText(R.id.tv_reading_volume, "");
        }
    }
}
