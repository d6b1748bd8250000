/*
 * Lists the user's past withdrawals in a vertical list. BaseListActivity drives the screen through
 * createAdapter, getLayoutManager and request. request calls NetPresenter.getListWithdraw for the
 * stored uid and passes the list from a successful reply to onSuccess, which loads it into the
 * CommoRecordAdapter.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListActivity;
import com.selmevia.xintoutiao.bean.CommoRecordBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.List;

public class CommoRecordActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commo_record_layout);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        // Stores the adapter in the inherited adapter field as well as returning it, because
        // onSuccess pushes new data through that field.
        adapter = new CommoRecordAdapter();
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    @Override
    public void request() {
        NetPresenter.getListWithdraw(preferenceUtil.getUid(), new ApiCallBack<CommoRecordBean>() {
            @Override
            protected void onSuccess(CommoRecordBean bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        CommoRecordActivity.this.onSuccess(bean.getList());
                    } else {
                        showToast(bean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                showToast(message);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> list) {
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        }
    }
}
