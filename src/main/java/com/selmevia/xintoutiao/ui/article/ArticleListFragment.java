/*
 * Shows one category's articles as a paged vertical list with load-more. newInstance packs the
 * category id and optional newMember into arguments, and initData reads them back and starts a
 * refresh. request asks for 20 items of page pagerIndex, and onSuccess replaces the list on page 1
 * or appends on later pages, then advances pagerIndex. An empty result shows a retry view on page
 * 1 and ends load-more on later pages. Tapping a row opens ArticleDetailActivity with the article
 * and category ids.
 */
package com.selmevia.xintoutiao.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseListFragment {
    private String classId = "";
    private String newMember = "";

    /**
     * Arguments are only attached when id is non-null; newMember is added only when non-empty, so
     * it reads back as null otherwise.
     */
    static ArticleListFragment newInstance(String id, String newMember) {
        ArticleListFragment fragment = new ArticleListFragment();

        if (id != null) {
            Bundle args = new Bundle();
            args.putString("classId", id);
            if (!TextUtils.isEmpty(newMember)) {
                args.putString("newMember", newMember);
            }

            fragment.setArguments(args);
        }
        return fragment;

    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        // Arguments must be set by newInstance before this runs, since both values come from them.
        classId = getArguments().getString("classId");
        newMember = getArguments().getString("newMember");
        onRefresh();
    }

    /**
     * Initial backing list given to the adapter; request() later reassigns this field to each page
     * it receives.
     */
    private List<ArticleListNewBean.ListNewBean> articleList = new ArrayList<>();

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ArticleListAdapter(articleList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListNewBean.ListNewBean listBean = (ArticleListNewBean.ListNewBean) adapter.getItem(position);
                if (listBean != null) {
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("classId",classId);
                    startActivity(intent);
                }
            }
        });


        // Scrolling to the end triggers request() for the page held in pagerIndex, which onSuccess
        // has already advanced.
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
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void request() {
        // Page size is fixed at 20, and the user id from preferences is sent with each request.
        NetPresenter.ArticleList(classId, pagerIndex, 20, preferenceUtil.getUid(),newMember, new ApiCallBack<ArticleListNewBean>() {
            @Override
            protected void onSuccess(ArticleListNewBean data) {
                articleList = data.getList();
                ArticleListFragment.this.onSuccess(articleList);
            }

            @Override
            protected void onFailure(String msg) {
                ArticleListFragment.this.onFailure(msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> data) {
        if (data != null && data.size() > 0) {
            // Page 1 replaces the rows and hides any error view; later pages append, e.g. page 3
            // adds items 41 to 60.
            if (pagerIndex == 1) {
                goneErrorView();
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // Only advanced after a non-empty page, so a failed or empty load retries the same
            // page.
            pagerIndex++;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else {
            if (pagerIndex == 1) {
                // Retry from the error view goes through onRefresh rather than request directly.
                showErrorView(-1, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            } else {
                // An empty later page stops further load-more calls.
                adapter.loadMoreEnd();
            }

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }
}
