/*
 * Binds one entry per row of the pupil list, using the same ListBean type as the article list. The
 * name and avatar are parsed out of remark. The creation time is shown as received, and the
 * earning amount comes from MoneyUtils.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.profit.ProfitArticleBean;
import com.selmevia.xintoutiao.utils.MoneyUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class ProfitPupilAdapter extends BaseQuickAdapter<ProfitArticleBean.ListBean, BaseViewHolder> {
    public ProfitPupilAdapter() {
        super(R.layout.profit_pupil_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitArticleBean.ListBean item) {

        // remark holds "name" or "name,headImageUrl"
        String remark = item.getRemark();
        // Only a remark containing "http" is split on commas. With two or more parts, the first
        // two give the name and the image address, and any further parts are ignored. A single
        // part (no comma) is shown whole as the name with the default avatar, as is any remark
        // without "http".
        if (remark.contains("http")) {
            String[] parts = remark.split(",");
            if (parts.length == 1) {
                ((TextView) helper.getView(R.id.tv_pupil_name)).setText(parts[0]);
                ImageManager.loadCircleImage(mContext, "http://img.example/resource/common/images/user.jpg", helper.getView(R.id.tv_pupil_image));
            } else {
                ((TextView) helper.getView(R.id.tv_pupil_name)).setText(parts[0]);
                ImageManager.loadCircleImage(mContext, parts[1], helper.getView(R.id.tv_pupil_image));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_pupil_name)).setText(remark);
            ImageManager.loadCircleImage(mContext, "http://img.example/resource/common/images/user.jpg", helper.getView(R.id.tv_pupil_image));
        }


        ((TextView) helper.getView(R.id.tv_pupil_time)).setText(item.getCreateTime());
        ((TextView) helper.getView(R.id.tv_pupil_price)).setText(""+MoneyUtils.getMoney(item.getEarning()));
    }
}
