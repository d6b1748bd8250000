/*
 * Displays whole-yuan withdrawal amounts as a list of options and highlights the row at
 * selectedPosition.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;

/**
 * 提现金额选项（单位元），选中的一项高亮，默认第一项。
 */
public class WithdrawalAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int selectedPosition = 0;

    public WithdrawalAdapter() {
        super(R.layout.withdrawal_adapter);
    }

    /**
     * Only stores the index; rows already on screen keep their old highlight until the adapter
     * binds them again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        TextView tv = helper.getView(R.id.tv_withdrawal_item);
        tv.setText(item + "元");
        // For example, item 50 at position 2 reads "50元" and is highlighted only when
        // selectedPosition is 2.
        tv.setSelected(helper.getAdapterPosition() == selectedPosition);
    }
}
