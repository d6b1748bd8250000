/*
 * Withdrawal-note dialog that only supplies its layout to BaseDialog; initView and initData add
 * nothing, so it shows activity_exchange_dialog_layout as it stands. ExchangeActivity opens it
 * from the note button.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.content.Context;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseDialog;
import com.selmevia.xintoutiao.bean.article.ArticleListBean;

import java.util.List;

/**
 * 提现说明Dialog
 */
public class ExchangeDialog extends BaseDialog<List<ArticleListBean.ListBean>> {


    public ExchangeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void initData() throws Exception {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_dialog_layout;
    }
}
