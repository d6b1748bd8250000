/*
 * Hosts a horizontal tab strip of three titles above a container that shows one of three list
 * fragments at a time. createAdapter builds the strip's adapter and its tap handler. initData
 * fills the strip and hands the fragments to FragmentManagerUtils. A tap then moves the highlight
 * and swaps the visible fragment. The tab position is used directly as the fragment index, so
 * titles and fragments must keep the same order and length.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListActivity;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfitActivity extends BaseListActivity {

    private ProfitAdapter profitAdapter;
    private FragmentManagerUtils fragmentManagerUtils;
    private List<Fragment> fragments;

    /**
     * Entry i here pairs with entry i of the fragments list built in initData, and with the
     * fragment shown when tab i is tapped.
     */
    private String[] titles = {"文章收益", "徒弟分成", "合伙人"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profit_activity);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {
        super.initData();
        // profitAdapter is only assigned in createAdapter, so that method must have run before
        // initData, or this line throws a NullPointerException.
        profitAdapter.setNewData(Arrays.asList(titles));
        profitAdapter.notifyDataSetChanged();

        fragments = new ArrayList<>();
        fragments.add(new ProfitArticleFragment());
        fragments.add(new ProfitPupilFragment());
        fragments.add(new ProfitPartnerFragment());
        fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager(), fragments, R.id.container);
        // Index 0 matches ProfitAdapter's initial selectedPosition of 0, so on first display the
        // highlighted tab and the shown fragment agree.
        fragmentManagerUtils.showFragment(0);
    }

    @Override
    public void request() {
    }

    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {
        profitAdapter = new ProfitAdapter();
        profitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Storing the new selection and then redrawing every row lets convert move the
                // underline and colour from the old tab to the tapped one.
                profitAdapter.setSelectedPosition(position);
                profitAdapter.notifyDataSetChanged();
                fragmentManagerUtils.showFragment(position);
                onRefresh();
            }
        });
        return profitAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }
}
