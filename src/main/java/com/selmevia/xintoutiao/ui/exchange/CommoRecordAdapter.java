/*
 * Renders each withdrawal record as one row of activity_commorecord_item_layout: a title made of
 * MoneyUtils.getGold of the record's earning between the red-packet prefix and the yuan suffix,
 * and the creation date shown as received.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.CommoRecordListBean;
import com.selmevia.xintoutiao.utils.MoneyUtils;

public class CommoRecordAdapter extends BaseQuickAdapter<CommoRecordListBean, BaseViewHolder> {

    public CommoRecordAdapter() {
        super(R.layout.activity_commorecord_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommoRecordListBean bean) {
        ((TextView) helper.getView(R.id.tv_title_view)).setText("微信红包" + MoneyUtils.getGold(bean.getEarning()) + "元");
        ((TextView) helper.getView(R.id.tv_time_view)).setText(bean.getCreateDate());
    }
}
