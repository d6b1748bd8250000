/*
 * Binds each apprentice entry to a row showing mobile, id and earnings, with a background colour
 * that alternates by layout position.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.MyRenticeBean;

public class MyApprenticeAdapter extends BaseQuickAdapter<MyRenticeBean.MyListBean, BaseViewHolder> {

    public MyApprenticeAdapter() {
        super(R.layout.fragment_my_apprentice);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRenticeBean.MyListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_bg_layout);
        // Even positions are white and odd ones light grey: position 0 is white, 1 is #f0eff5 and
        // 2 is white again.
        if (helper.getLayoutPosition() % 2 == 0) {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#f0eff5"));
        }
        TextView tv_name_view = helper.getView(R.id.tv_name_view);
        tv_name_view.setText(item.getMobile());
        TextView tv_nameid_view = helper.getView(R.id.tv_nameid_view);
        tv_nameid_view.setText(item.getId());
        TextView tv_earning_view = helper.getView(R.id.tv_earning_view);
        // Concatenating with an empty string turns the earnings into text, so a number is shown as
        // digits rather than treated as a string resource id.
        tv_earning_view.setText("" + item.getEarning());
    }
}
