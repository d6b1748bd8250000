/*
 * Shows a paged, vertical list of the user's withdrawal records, filtered by the status passed to
 * newInstance when one is given. request asks NetPresenter for page pagerIndex with 20 records per
 * page. Its callback copies the returned records and hands them to the fragment's onSuccess, which
 * replaces the adapter data on page 1, appends on later pages, then advances pagerIndex. Reaching
 * the list end calls request again. Each time the fragment becomes visible, by resume or unhide,
 * it shows a loading dialog and calls onRefresh.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.bean.ExchangeRecordBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends BaseListFragment {
    /**
     * Stays null when newInstance got no state, because no "status" key is stored and getString
     * then returns null; request then sends a null status.
     */
    private String status = null;//提现状态
    private List<ExchangeRecordBean.ListBean> list;
    /**
     * Kept from onHiddenChanged so onResume can skip the refresh while the fragment is hidden; it
     * starts false, so the first resume refreshes.
     */
    private boolean hidden;

    public static ExchangeFragment newInstance(String state) {
        Bundle bundle = new Bundle();
        // A null state leaves the bundle empty rather than storing a null entry; the bundle itself
        // is always attached.
        if (state != null) {
            bundle.putString("status", state);
        }
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        // getArguments is non-null here only for instances built through newInstance, which always
        // attaches a bundle.
        status = getArguments().getString("status");
        list = new ArrayList<>();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ExchangeAdapter();
        // Load-more fetches the page given by pagerIndex, which onSuccess has already advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request();
            }
        }, recycler_view);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }

    @Override
    public void request() {//提现记录
        NetPresenter.withdrawal_record(preferenceUtil.getUid(),  status, pagerIndex, 20, new ApiCallBack<ExchangeRecordBean>() {
            @Override
            protected void onSuccess(ExchangeRecordBean data) {
                dismissDialog();
                if (data != null) {
                    if (data.isSuccess()) {
                        KLog.e("lgh", "----------data--------20" + data.getList());
                        // Each response is copied into a fresh list; addAll needs getList to be
                        // non-null.
                        list = new ArrayList<>();
                        list.addAll(data.getList());
                        // Qualified because the callback's own onSuccess(ExchangeRecordBean)
                        // shadows the fragment's list overload inside this anonymous class.
                        ExchangeFragment.this.onSuccess(list);
                    } else {
                        ExchangeFragment.this.onFailure(data.getMessage());
                    }
                } else {
                    ExchangeFragment.this.onFailure("服务器异常");
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                ExchangeFragment.this.onFailure(message);
            }
        });
    }

    /**
     * A null or empty page means there is nothing more. On page 1 that shows the error view with a
     * retry that refreshes; on any page it ends load-more. Example: page 1 returns 20 records, so
     * they replace the adapter data and pagerIndex becomes 2, and the next load-more fetches page
     * 2.
     */
    @Override
    public <T> void onSuccess(List<T> data) {
        if (data != null && data.size() > 0) {
            goneErrorView();
            if (pagerIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // Advanced only after a non-empty page, so an empty reply leaves the index where it
            // was.
            pagerIndex++;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            if (pagerIndex == 1) {
                showErrorView(-1, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExchangeFragment.this.onRefresh();
                    }
                });
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Refreshes only when becoming visible, not when being hidden.
        if (!hidden) {
            showLoadingDialog(getActivity());
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            showLoadingDialog(getActivity());
            onRefresh();
        }
    }
}
