/*
 * Lists the user's partners, fetched through NetPresenter.profit_partner with the type argument
 * "2" and shown with ProfitPartnerAdapter. Both request and onHiddenChanged go through
 * requestProfitPartner, which opens the loading dialog itself. Its callback closes the dialog and
 * hands the result to this fragment's onSuccess or onFailure. The row tap listener does nothing.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.bean.profit.PartnerBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.List;

public class ProfitPartnerFragment extends BaseListFragment {
    @Override
    protected void initData() throws Exception {
        super.initData();
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ProfitPartnerAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return adapter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads each time the fragment becomes visible again, so the partner list is refetched
        // on every return to this tab.
        if (!hidden) {
            KLog.e("lgh", "----------222--------");
            requestProfitPartner();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false);
    }

    @Override
    public void request() {
        requestProfitPartner();
    }


    @Override
    public <T> void onSuccess(List<T> list) {
        // A null or empty list goes to onFailure with errorMsg() instead of replacing the adapter
        // data; only a non-empty list hides the error view and is shown.
        if (list != null && list.size() > 0) {
            goneErrorView();
            adapter.setNewData(list);
        }
        else onFailure(errorMsg());

    }

    /**
     * Opens the dialog before the call, and both callback paths dismiss it, so each request opens
     * and closes it once.
     */
    private void requestProfitPartner() {
        showLoadingDialog(getActivity());
        NetPresenter.profit_partner(preferenceUtil.getUid(), "2",
                new ApiCallBack<PartnerBean>() {
                    // Calls are qualified with ProfitPartnerFragment.this because the anonymous
                    // callback declares its own onSuccess and onFailure. A missing body and an
                    // unsuccessful flag both end in the fragment's onFailure, the first with a
                    // fixed message.
                    @Override
                    protected void onSuccess(PartnerBean partners) {
                        dismissDialog();
                        KLog.e("lgh", "----------onSuccess222--------");
                        if (partners != null) {
                            if (partners.isSuccess()) ProfitPartnerFragment.this.onSuccess(partners.getList());
                            else ProfitPartnerFragment.this.onFailure(partners.getMessage());
                        } else ProfitPartnerFragment.this.onFailure("服务器异常");
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        dismissDialog();
                        ProfitPartnerFragment.this.onFailure(errMsg);
                    }

                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }
}
