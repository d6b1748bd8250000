/*
 * Hosts the recruiting screen as two tabs: a horizontal ProfitAdapter list serves as the tab bar,
 * and FragmentManagerUtils switches between InviteRecruitFragment and MyApprenticeFragment in
 * R.id.container. createAdapter builds the tab adapter and its click handler. initData then fills
 * it with the two titles, creates the fragments, and shows the first one. A tab click marks its
 * position as selected, shows the fragment at the same index, and calls onRefresh, while this
 * class's request does nothing.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListActivity;
import com.selmevia.xintoutiao.ui.profit.ProfitAdapter;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 邀请收徒Activity
 */

public class NewAecruitActivity extends BaseListActivity {

    /**
     * The order must match the fragments list, because a tab's position is used as the fragment
     * index.
     */
    private String[] titles = {"邀请收徒", "我的徒弟"};

    private ProfitAdapter profitAdapter;
    private List<Fragment> fragments;
    private FragmentManagerUtils fragmentManagerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_aecruit_layout);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        // Arrays.asList returns a fixed-size list backed by titles.
        // profitAdapter is assigned in createAdapter, which must have run before this point.
        profitAdapter.setNewData(Arrays.asList(titles));
        profitAdapter.notifyDataSetChanged();

        // Index 0 is the invite fragment and index 1 the apprentice list, matching the order of
        // titles.
        fragments = new ArrayList<Fragment>();
        fragments.add(new InviteRecruitFragment());
        fragments.add(new MyApprenticeFragment());
        fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager(), fragments, R.id.container);
        fragmentManagerUtils.showFragment(0);
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        profitAdapter = new ProfitAdapter();
        profitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click handler relies on fragmentManagerUtils having been set in initData.
                profitAdapter.setSelectedPosition(position);
                profitAdapter.notifyDataSetChanged();
                fragmentManagerUtils.showFragment(position);
                // onRefresh is inherited, and request in this class is empty.
                onRefresh();
            }
        });
        return profitAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Horizontal so that the titles sit side by side as tabs.
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }


    @Override
    public void request() {

    }

}
