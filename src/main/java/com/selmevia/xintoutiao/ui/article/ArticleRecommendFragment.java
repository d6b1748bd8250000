package com.selmevia.xintoutiao.ui.article;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.callback.ScrollToTopCallBack;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.app.AppUtils;

import java.util.List;

/**
 * Shows recommended articles for a category given from outside through onRefresh(String). request
 * fetches the list once for classId and onSuccess replaces the rows, with no paging. If the host
 * context implements ScrollToTopCallBack, it is notified after a row opens ArticleDetailActivity.
 * The list neither takes focus nor drives nested scrolling.
 */
public class ArticleRecommendFragment extends BaseListFragment {
    /**
     * Empty until onRefresh(String) supplies a category id.
     */
    private String classId = "";
    /**
     * Set only when the host context implements the callback; otherwise stays null and row clicks
     * skip the notification.
     */
    private ScrollToTopCallBack scrollToTopCallBack ;

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ArticleRecommendAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListNewBean.ListNewBean listBean = (ArticleListNewBean.ListNewBean) adapter.getItem(position);
                if (listBean != null) {
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("classId",classId);
                    getActivity().startActivity(intent);
                    // Called after starting the detail activity, letting the host scroll back to
                    // the top.
                    if (scrollToTopCallBack!=null){
                        scrollToTopCallBack.onScrollToTop();
                    }

                }
            }
        });
        return adapter;
    }

    @Override
    protected void initView() throws Exception {
        super.initView();
        AppUtils.setRecycleScroll(recycler_view);
        recycler_view.setFocusable(false);
        // Stops this list from taking focus or nested scrolling on its own.
        recycler_view.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() throws Exception {
        super.initData();

    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void request() {
        // A null response or an unsuccessful flag both go to onFailure, the null case with a fixed
        // message.
        NetPresenter.article_recommend(classId, new ApiCallBack<ArticleListNewBean>() {
            @Override
            protected void onSuccess(ArticleListNewBean data) {
                if (data != null) {
                    if (data.isSuccess()) {
                        ArticleRecommendFragment.this.onSuccess(data.getList());
                    } else {
                        ArticleRecommendFragment.this.onFailure(data.getMessage());
                    }
                } else {
                    ArticleRecommendFragment.this.onFailure("服务器繁忙");
                }

            }

            @Override
            protected void onFailure(String msg) {
                ArticleRecommendFragment.this.onFailure(msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> data) {
        // An empty or null list leaves the current rows unchanged and shows no error.
        if (data != null && data.size() > 0) {
            adapter.setNewData(data);
        }
    }

    /**
     * Stores the id before delegating, so any request the base refresh issues uses the new
     * category.
     */
    public void onRefresh(String classId) {
        this.classId = classId;
        super.onRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ScrollToTopCallBack){
            scrollToTopCallBack = (ScrollToTopCallBack) context ;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_recommend_fragment;
    }
}
