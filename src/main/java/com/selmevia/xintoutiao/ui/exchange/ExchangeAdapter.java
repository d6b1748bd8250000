/*
 * Binds one withdrawal record to each row of exchange_adapter: the amount from MoneyUtils.getMoney
 * formatted through R.string.price, the creation time through DateUtils.getYYMMDD, and a status
 * label.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.ExchangeRecordBean;
import com.selmevia.xintoutiao.utils.DateUtils;
import com.selmevia.xintoutiao.utils.MoneyUtils;

/**
 * record adapter
 */

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeRecordBean.ListBean, BaseViewHolder> {

    public ExchangeAdapter() {
        super(R.layout.exchange_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean.ListBean item) {
        double price = MoneyUtils.getMoney(item.getEarning());
        ((TextView) helper.getView(R.id.tv_exchange_price)).setText(String.format(mContext.getString(R.string.price), String.valueOf(price)));
        ((TextView) helper.getView(R.id.tv_exchange_time)).setText(DateUtils.getYYMMDD(item.getCreateTime()));
        String status = item.getStatus();
        // Calling equals on the literal keeps a null status from throwing. "paid", "created" and
        // "checked" each get their own label, and anything else, null included, shows the unknown
        // label.
        if ("paid".equals(status)) {
            ((TextView) helper.getView(R.id.tv_exchange_status)).setText("已打款");
        } else if ("created".equals(status)) {
            ((TextView) helper.getView(R.id.tv_exchange_status)).setText("待审核");
        } else if ("checked".equals(status)) {
            ((TextView) helper.getView(R.id.tv_exchange_status)).setText("已审核");
        } else {
            ((TextView) helper.getView(R.id.tv_exchange_status)).setText("未知");
        }
    }
}
