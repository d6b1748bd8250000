/*
 * Shows the user's article earnings as a vertical list and opens a detail screen when a row is
 * tapped. Data comes from NetPresenter.profit with the type argument "4". Its callback routes the
 * response into this fragment's onSuccess or onFailure, which either fill the adapter or report an
 * error. The list is fetched from initData through onRefresh, and again each time onHiddenChanged
 * reports the fragment visible.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.content.Intent;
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
import com.selmevia.xintoutiao.ui.article.ArticleDetailActivity;
import com.selmevia.xintoutiao.ui.video.VideoDetailActivity;

import java.util.List;

public class ProfitArticleFragment extends BaseListFragment {
    @Override
    protected void initData() throws Exception {
        super.initData();
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ProfitArticleAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The null checks on the entry and then its task let a missing value end the tap
                // without opening anything.
                ProfitArticleBean.ListBean listBean = (ProfitArticleBean.ListBean) adapter.getItem(position);

                if (null != listBean) {
                    ProfitArticleBean.ListBean.NewsTaskBean newsTask = listBean.getNewsTask();
                    if (null != newsTask) {
                        // 1: article, 2: video
                        Class<?> detailClass = null;
                        // Only task types 1 and 2 open a detail screen; any other type leaves detailClass
                        // null, and the tap does nothing.
                        if (1 == newsTask.getTaskType()) {
                            detailClass = ArticleDetailActivity.class;
                        } else if (2 == newsTask.getTaskType())
                            detailClass = VideoDetailActivity.class;

                        if (null != detailClass) {
                            // The detail screen gets the task id and class id under the keys id
                            // and classId; any change to these keys has to be mirrored where the
                            // detail screens read their extras.
                            Intent intent = new Intent(getActivity(), detailClass);
                            intent.putExtra("id", newsTask.getId());
                            intent.putExtra("classId", newsTask.getClassId());
                            startActivity(intent);
                        }
                    }

                }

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
        // The callback is an anonymous ApiCallBack with its own onSuccess and onFailure. The calls
        // inside therefore name ProfitArticleFragment.this explicitly; an unqualified call would
        // resolve to the callback's own method.
        NetPresenter.profit(preferenceUtil.getUid(), "4",
                new ApiCallBack<ProfitArticleBean>() {
                    @Override
                    protected void onSuccess(ProfitArticleBean articles) {
                        // The dialog is dismissed on both outcomes, closing the one
                        // onHiddenChanged opens before it calls request.
                        dismissDialog();
                        KLog.e("lgh", "----------onSuccess000--------");
                        // There are three outcomes. No body reports a fixed server-error message,
                        // and a body flagged unsuccessful reports its own message. Only a
                        // successful body passes its list on.
                        if (articles != null) {
                            if (articles.isSuccess()) ProfitArticleFragment.this.onSuccess(articles.getList());
                            else ProfitArticleFragment.this.onFailure(articles.getMessage());
                        } else ProfitArticleFragment.this.onFailure("服务器异常");
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        dismissDialog();
                        ProfitArticleFragment.this.onFailure(errMsg);
                    }

                });
    }


    @Override
    public <T> void onSuccess(List<T> list) {
        // A null or empty list is treated as a failure with errorMsg() instead of being set on the
        // adapter. Only a non-empty list hides the error view and replaces the data.
        if (list != null && list.size() > 0) {
            goneErrorView();
            adapter.setNewData(list);
        }
        else onFailure(errorMsg());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again it reloads. The loading dialog is opened
        // here because request does not open one itself.
        if (!hidden) {
            KLog.e("lgh", "----------000--------");
            showLoadingDialog(getActivity());
            request();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }
}
