/*
 * Inflates fragment_loose_deposit_layout and leaves BaseFragment's data and view hooks empty, so
 * it shows only that static layout.
 */
package com.selmevia.xintoutiao.ui.exchange;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseFragment;

public class LooseDepositFragment extends BaseFragment {

    @Override
    protected void initData() throws Exception {

    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loose_deposit_layout;
    }
}
