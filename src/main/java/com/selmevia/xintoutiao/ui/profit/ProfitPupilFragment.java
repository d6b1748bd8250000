/*
 * Lists the user's pupil earnings and shows them with ProfitPupilAdapter. They come from
 * NetPresenter.profit with the type argument "3", while the article list uses "4" on the same call
 * and bean type. request and onHiddenChanged both go through requestProfitPupil, which opens the
 * loading dialog. Its callback closes the dialog and routes the result into this fragment's
 * onSuccess or onFailure.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.bean.profit.ProfitArticleBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.List;

public class ProfitPupilFragment extends BaseListFragment {
    @Override
    protected void initData() throws Exception {
        super.initData();
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ProfitPupilAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void request() {
        requestProfitPupil();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads on every return to visibility, so the list is refetched each time this fragment
        // is shown again.
        if (!hidden) {
            KLog.e("lgh", "----------111--------");
            requestProfitPupil();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public <T> void onSuccess(List<T> list) {

        // Null or empty results go to onFailure with errorMsg(); only a non-empty list hides the
        // error view and replaces the adapter data.
        if (list != null && list.size() > 0) {
            goneErrorView();
            adapter.setNewData(list);
        }

        else onFailure(errorMsg());
    }


    private void requestProfitPupil() {
        // The dialog opened here is closed in both callback paths below, whatever the outcome.
        showLoadingDialog(getActivity());
        NetPresenter.profit(preferenceUtil.getUid(), "3",
                new ApiCallBack<ProfitArticleBean>() {
                    // ProfitPupilFragment.this is needed because the anonymous callback has its
                    // own onSuccess and onFailure. A null body gets a fixed server-error message,
                    // and an unsuccessful one gets its own message.
                    @Override
                    protected void onSuccess(ProfitArticleBean articles) {
                        dismissDialog();
                        KLog.e("lgh", "----------onSuccess111--------");
                        if (articles != null) {
                            if (articles.isSuccess()) ProfitPupilFragment.this.onSuccess(articles.getList());
                            else ProfitPupilFragment.this.onFailure(articles.getMessage());
                        } else ProfitPupilFragment.this.onFailure("服务器异常");
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        dismissDialog();
                        ProfitPupilFragment.this.onFailure(errMsg);
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }

}
