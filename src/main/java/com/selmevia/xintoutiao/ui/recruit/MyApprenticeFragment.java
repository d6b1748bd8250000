/*
 * Lists the user's apprentices in a vertical list through MyApprenticeAdapter, requesting them
 * with the user's uid. initData runs the base setup and then onRefresh. request sends the call,
 * passes a successful response's list to onSuccess, and sends every other outcome to onFailure.
 * Each time the fragment is shown again, it shows the loading dialog and requests once more.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.bean.MyRenticeBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.List;

/**
 * 我的徒弟
 */

public class MyApprenticeFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        // Stored in the inherited adapter field, which onSuccess writes the rows into.
        adapter = new MyApprenticeAdapter();
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_apprentice_layout;
    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        onRefresh();
    }

    @Override
    public void request() {
        NetPresenter.myApprentice(preferenceUtil.getUid(), new ApiCallBack<MyRenticeBean>() {

            @Override
            protected void onSuccess(MyRenticeBean data) {
                MyApprenticeFragment.this.dismissDialog();
                if (data != null) {
                    if (data.isSuccess()) {
                        MyApprenticeFragment.this.onSuccess(data.getList());
                    } else {
                        MyApprenticeFragment.this.onFailure(data.getMessage());
                    }
                } else {
                    MyApprenticeFragment.this.onFailure("服务器异常");
                }
            }

            @Override
            protected void onFailure(String error) {
                MyApprenticeFragment.this.dismissDialog();
                MyApprenticeFragment.this.onFailure(error);
            }

        });
    }

    @Override
    public <T> void onSuccess(List<T> list) {
        // A null or empty list is reported through onFailure with errorMsg, and the adapter is not
        // given new data.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
        } else {
            onFailure(errorMsg());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The dialog is shown here because request itself does not show one.
            showLoadingDialog(getActivity());
            request();
        }
        super.onHiddenChanged(hidden);
    }
}
