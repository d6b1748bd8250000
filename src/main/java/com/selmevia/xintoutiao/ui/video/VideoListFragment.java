/*
 * Paged vertical list of videos for one category, created through newInstance and hosted by
 * VideoFragment. initData reads classId and newMember from the arguments and calls onRefresh. Each
 * request asks for page pagerIndex with 20 items; onSuccess replaces the rows on page 1, appends
 * on later pages, and advances pagerIndex. Scrolling near the end calls request again for the next
 * page. Tapping a row opens VideoDetailActivity with the video id and this category's id.
 */
package com.selmevia.xintoutiao.ui.video;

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

public class VideoListFragment extends BaseListFragment{
    private String classId = "";
    private String newMember = "";
    /**
     * Handed to the adapter at creation; each reply later replaces this reference with the page
     * just received.
     */
    private List<VideoListBean.ListBean> videoList = new ArrayList<>();

    static VideoListFragment newInstance(String classId, String newMember) {
        VideoListFragment fragment = new VideoListFragment();
        // Arguments are only attached when classId is non-null, and newMember only when it is
        // non-empty, so initData then reads null for an absent newMember.
        if (null != classId) {
            Bundle bundle = new Bundle();
            bundle.putString("classId", classId);
            if (!TextUtils.isEmpty(newMember)) {
                bundle.putString("newMember", newMember);
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        classId = getArguments().getString("classId");
        newMember = getArguments().getString("newMember");
        onRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        adapter = new VideoListAdapter(videoList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the tap is ignored
                // in that case.
                VideoListBean.ListBean listBean = (VideoListBean.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("classId", classId);
                    VideoListFragment.this.startActivity(intent);
                }
            }
        });
        // Load-more reuses request(), which sends the current pagerIndex, so each trigger fetches
        // the page after the last one received.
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
        // A loading dialog is shown for every page request and dismissed in both callbacks.
        showLoadingDialog(getActivity());
        NetPresenter.Video_List(classId, pagerIndex, 20, preferenceUtil.getUid(), newMember,new ApiCallBack<VideoListBean>() {
            @Override
            protected void onSuccess(VideoListBean baseBean) {
                dismissDialog();
                videoList = baseBean.getList();
                VideoListFragment.this.onSuccess(videoList);
            }

            @Override
            protected void onFailure(String error_msg) {
                dismissDialog();
                VideoListFragment.this.onFailure(error_msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> list) {
        if (list != null && list.size() > 0) {
            // For example, page 1 replaces the rows and pagerIndex becomes 2; the next load-more
            // asks for page 2 and appends it, then pagerIndex becomes 3.
            if (pagerIndex == 1) {
                goneErrorView();
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            pagerIndex++;
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        } else if(pagerIndex == 1){
            showErrorView(-1, null,  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }else {
            // An empty later page ends load-more, and the rows already shown are kept.
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temp_recycle_view;
    }
}
