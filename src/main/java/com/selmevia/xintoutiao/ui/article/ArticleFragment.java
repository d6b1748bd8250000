/*
 * Shows the article categories as a horizontal list, with one ArticleListFragment per category
 * stacked in R.id.container. initData registers this fragment with ChatInterfaceManager and starts
 * a refresh. The request for category type "1" feeds onSuccess, which fills the adapter, keeps the
 * list in mList and builds the child fragments. Tapping a category stores its position in index
 * and shows that child. refresh rebuilds the children from mList, and index keeps the same
 * category selected.
 */
package com.selmevia.xintoutiao.ui.article;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.bean.article.ArticleTypeBean;
import com.selmevia.xintoutiao.bean.article.ArticleTypeListBean;
import com.selmevia.xintoutiao.callback.RefreshFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseListFragment implements RefreshFragment {

    private ArticleTypeAdapter adapter;

    FragmentManagerUtils fragmentManagerUtils;
    /**
     * Holds the child fragments in category order, so position i in the adapter matches fragment
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int type = 1;

    private String newMember = null;
    /**
     * The selected category position. It stays the same across rebuilds, so setListData shows the
     * same child again.
     */
    private int index = 0;
    /**
     * The last category list received. refresh rebuilds from it without a new request.
     */
    private List<ArticleTypeBean> mList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.article_list_activity;
    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        // Registers this fragment with ChatInterfaceManager so that another part of the app can
        // later call refresh on it.
        ChatInterfaceManager.setRefreshFragment(this);
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ArticleTypeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                index = position;
                // The adapter item is highlighted before the child is swapped, and the whole list
                // is redrawn so the previous highlight clears.
                ArticleFragment.this.adapter.setSelectedPosition(position);
                ArticleFragment.this.adapter.notifyDataSetChanged();
                fragmentManagerUtils.showFragment(position);
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void request() {
        // The loading dialog is closed on both the success and failure paths of the callback.
        showLoadingDialog(getActivity());
        NetPresenter.ArticleType(type + "", null, new ApiCallBack<ArticleTypeListBean>() {
            @Override
            protected void onSuccess(ArticleTypeListBean result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ArticleFragment.this.onSuccess(result.getList());
                    } else {
                        ArticleFragment.this.onFailure(result.getMessage());
                    }
                } else {
                    ArticleFragment.this.onFailure("服务器繁忙");
                }
                dismissDialog();
            }

            @Override
            protected void onFailure(String msg) {
                dismissDialog();
                ArticleFragment.this.onFailure(msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> list) {
        // An empty or null list is handled like a server failure.
        if (list != null && list.size() > 0) {
            goneErrorView();
            // The unchecked casts assume the list holds ArticleTypeBean items, as the type request
            // returns.
            adapter.setNewData((List<ArticleTypeBean>) list);
            adapter.notifyDataSetChanged();
            mList = (List<ArticleTypeBean>) list;
            setListData(mList);
        } else {
            onFailure("服务器繁忙");
        }
    }

    @Override
    public void refresh() {
        KLog.e("-----------");
        // Removes the current child fragments, if any, then rebuilds them from the last received
        // list.
        if (fragmentManagerUtils != null) {
            fragmentManagerUtils.deleteFragment();
        }
        setListData(mList);
    }

    private void setListData(List<ArticleTypeBean> types) {
        if (types != null && types.size() > 0) {
            // Starts with an empty fragment list and makes one new ArticleListFragment per
            // category, passing its id and newMember. newMember is null in this class. A new
            // FragmentManagerUtils is created for each rebuild.
            fragments.clear();
            for (int i = 0; i < types.size(); i++) {
                ArticleTypeBean bean = types.get(i);
                fragments.add(ArticleListFragment.newInstance(bean.getId(), newMember));
            }
            fragmentManagerUtils = new FragmentManagerUtils(getChildFragmentManager(), fragments, R.id.container);
            fragmentManagerUtils.showFragment(index);
        }
    }

}
