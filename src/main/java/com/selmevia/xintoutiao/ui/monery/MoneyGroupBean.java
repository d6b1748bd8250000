/*
 * Holds one expandable group: its child list, a title and a reward label. The methods of the
 * adapter's BaseGroupBean interface all work from the child list. Group and child rows get their
 * text from getTitle, getMonery and the child beans.
 */
package com.selmevia.xintoutiao.ui.monery;

import android.support.annotation.NonNull;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class MoneyGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<MoneyChildBean> {

    private List<MoneyChildBean> mList;
    private String title;
    private String monery;

    /**
     * The list is kept as given, not copied, so later changes to it change the group's children
     * and expandability.
     */
    MoneyGroupBean(@NonNull List<MoneyChildBean> childList,
                    @NonNull String title, @NonNull String monery) {
        this.mList = childList;
        this.title = title;
        this.monery = monery;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonery() {
        return monery;
    }

    public void setMonery(String monery) {
        this.monery = monery;
    }

    public List<MoneyChildBean> getmList() {
        return mList;
    }

    public void setmList(List<MoneyChildBean> mList) {
        this.mList = mList;
    }

    @Override
    public String toString() {
        return "MoneyGroupBean{" +
                "title='" + title + '\'' +
                ", monery='" + monery + '\'' +
                ", mList=" + mList +
                '}';
    }

    @Override
    public boolean isExpandable() {
        // True once the group has at least one child; the adapter hides the fold arrow otherwise.
        return getChildCount() > 0;
    }

    @Override
    public int getChildCount() {
        return mList.size();
    }

    @Override
    public MoneyChildBean getChildAt(int i) {
        // An index at or past the end returns null rather than throwing. For example, with one
        // child, i = 1 gives null. A negative index still reaches get and throws.
        return mList.size() <= i ? null : mList.get(i);
    }
}
