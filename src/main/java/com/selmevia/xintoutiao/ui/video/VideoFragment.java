/*
 * Shows a horizontal strip of video categories and, in R.id.container, one VideoListFragment per
 * category. initData calls onRefresh; request asks for category type 2; onSuccess fills the strip,
 * rebuilds the fragment list in the same order, and shows the first category. Tapping a category
 * marks it selected and shows the fragment at the same position, so the strip order and the
 * fragments list must stay aligned. A null, failed or empty reply goes to onFailure.
 */
package com.selmevia.xintoutiao.ui.video;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.bean.article.ArticleTypeBean;
import com.selmevia.xintoutiao.bean.article.ArticleTypeListBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.article.ArticleTypeAdapter;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseListFragment {

    private ArticleTypeAdapter adapter;
    /**
     * Built anew for each non-empty category list; it stays null until the first such list.
     */
    FragmentManagerUtils fragmentManagerUtils;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Sent to the server as the string "2".
     */
    private int type = 2;
    /**
     * Left null, so newInstance never stores a newMember argument for the category fragments.
     */
    private String newMember = null;

    @Override
    protected void initData() throws Exception {
        super.initData();
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new ArticleTypeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is set before notifyDataSetChanged so the highlight redraws; the
                // tapped position doubles as the fragment index.
                VideoFragment.this.adapter.setSelectedPosition(position);
                VideoFragment.this.adapter.notifyDataSetChanged();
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
        // "" + type turns 2 into "2"; the second argument is passed as null.
        NetPresenter.ArticleType("" + type, null, new ApiCallBack<ArticleTypeListBean>() {
            @Override
            protected void onSuccess(ArticleTypeListBean baseBean) {
                if(baseBean!=null){
                    if(baseBean.isSuccess()){
                        VideoFragment.this.onSuccess(baseBean.getList());
                    }else{
                        VideoFragment.this.onFailure(baseBean.getMessage());
                    }
                }else{
                    VideoFragment.this.onFailure("服务器繁忙");
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                VideoFragment.this.onFailure(error_msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> list) {
        if (list != null && list.size() > 0) {
            goneErrorView();
            // Unchecked cast: the list is assumed to hold ArticleTypeBean items, as the next
            // loop's casts also assume.
            adapter.setNewData((List<ArticleTypeBean>) list);
            adapter.notifyDataSetChanged();
            // A later list replaces the category fragments of the earlier one.
            if (fragmentManagerUtils != null) {
                fragmentManagerUtils.deleteFragment();
            }
            fragments.clear();
            for (int i = 0;i<list.size();i++){
                ArticleTypeBean typeBean = (ArticleTypeBean) list.get(i);
                // One fragment per category in list order, keyed by the category id.
                fragments.add(VideoListFragment.newInstance(typeBean.getId(), newMember));
            }
            fragmentManagerUtils = new FragmentManagerUtils(getChildFragmentManager(), fragments, R.id.container);
            // The first category is shown after every rebuild.
            fragmentManagerUtils.showFragment(0);
        } else {
            // An empty list is reported the same way as a server-busy reply.
            onFailure("服务器繁忙");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_list_activity;
    }
}
