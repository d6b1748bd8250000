/*
 * Recommendation list embedded under VideoDetailActivity's scrolling page. The host calls
 * onRefresh(classId), which stores the category before the base refresh. request fetches
 * recommendations for that id, and onSuccess replaces the rows and returns to the first one; an
 * empty or null list leaves the previous rows. Tapping a row opens VideoDetailActivity for the
 * row's id without a classId extra. It then asks the host, captured in onAttach if it implements
 * ScrollToTopCallBack, to scroll to the top.
 */
package com.selmevia.xintoutiao.ui.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListFragment;
import com.selmevia.xintoutiao.callback.ScrollToTopCallBack;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.app.AppUtils;

import java.util.List;

public class VideoRecommendFragment extends BaseListFragment{

    /**
     * Empty until the host calls onRefresh(String).
     */
    private String classId = "";
    private ScrollToTopCallBack scrollToTopCallBack;

    @Override
    protected void initView() throws Exception {
        super.initView();
        AppUtils.setRecycleScroll(recycler_view);
        // The list takes no focus and does not nest-scroll, so the outer scroll view moves it
        // together with the page.
        recycler_view.setFocusable(false);
        recycler_view.setNestedScrollingEnabled(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new VideoRecommendAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoListBean.ListBean listBean = (VideoListBean.ListBean) adapter.getItem(position);
                KLog.e("--------listBean------"+listBean);
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("id", listBean.getId());
                VideoRecommendFragment.this.getActivity().startActivity(intent);
                // Stays null when the host does not implement ScrollToTopCallBack; the scroll
                // request is then skipped.
                if(scrollToTopCallBack != null){
                    scrollToTopCallBack.onScrollToTop();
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
        NetPresenter.video_recommend(classId,new ApiCallBack<VideoListBean>() {
            @Override
            protected void onSuccess(VideoListBean baseBean) {
                // A null reply bean is reported as server busy; a non-null one is passed on even
                // when its list is empty.
                if(baseBean != null){
                    VideoRecommendFragment.this.onSuccess(baseBean.getList());
                }else{
                    VideoRecommendFragment.this.onFailure("服务器繁忙");
                }
            }

            @Override
            protected void onFailure(String error_msg) {
                VideoRecommendFragment.this.onFailure(error_msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> list) {
        // An empty or null list changes nothing, so rows from the previous video stay visible.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
            // A new video's recommendations start from the first row.
            recycler_view.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ScrollToTopCallBack){
            scrollToTopCallBack = (ScrollToTopCallBack) context;
        }
    }

    public void onRefresh(String classId) {
        // classId is set before the base refresh runs, so a request made from it reads the new id.
        this.classId = classId;
        super.onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }

}
