/*
 * Binds one partner per row: a circular head image, the nickname, and the creation time passed
 * through DateUtils.getYYMMDD.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.profit.PartnerBean;
import com.selmevia.xintoutiao.utils.DateUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class ProfitPartnerAdapter extends BaseQuickAdapter<PartnerBean.ListBean, BaseViewHolder> {
    public ProfitPartnerAdapter() {
        super(R.layout.profit_partner_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerBean.ListBean item) {
        // All three views are set on every bind, so a recycled row keeps nothing from the partner
        // it showed before.
        ImageManager.loadCircleImage(mContext, item.getHeadUrl(), helper.getView(R.id.iv_partner_image));
        ((TextView) helper.getView(R.id.tv_partner_name)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.tv_partner_time)).setText(DateUtils.getYYMMDD(item.getCreateTime()));
    }
}
