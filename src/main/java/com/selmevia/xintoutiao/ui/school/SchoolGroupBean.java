package com.selmevia.xintoutiao.ui.school;

import android.support.annotation.NonNull;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * Group row of the novice school: a lesson title over its child rows. The list is kept by
 * reference.
 */
public class SchoolGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<SchoolChildBean> {

    private List<SchoolChildBean> mList;
    private String name;

    SchoolGroupBean(@NonNull List<SchoolChildBean> childList, @NonNull String name) {
        this.mList = childList;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public int getChildCount() {
        return mList.size();
    }

    @Override
    public SchoolChildBean getChildAt(int i) {
        return mList.size() <= i ? null : mList.get(i);
    }
}
