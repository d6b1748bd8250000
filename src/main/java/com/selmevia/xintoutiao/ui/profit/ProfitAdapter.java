/*
 * Binds each tab title into a row that takes an equal share of the window width. The one row whose
 * position equals the stored selection gets a visible underline and the title colour. The caller
 * sets the selection and must then refresh the rows for the change to show.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.DensityUtil;

public class ProfitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public ProfitAdapter() {
        super(R.layout.profit_adapter);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Integer division: a 1080-pixel window with 3 items gives 360 per row, and any leftover
        // pixels are dropped.
        int width = DensityUtil.getWindowWidth(mContext) / getItemCount();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.ll_profit).setLayoutParams(lp);
        TextView tv = helper.getView(R.id.tv_profit_content);
        if (helper.getAdapterPosition() == getSelectedPosition()) {
            helper.getView(R.id.iv_profit_line).setVisibility(View.VISIBLE);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
            // rows stay the same height.
            helper.getView(R.id.iv_profit_line).setVisibility(View.INVISIBLE);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_title_font));
        }
        tv.setText(item);
    }
}
