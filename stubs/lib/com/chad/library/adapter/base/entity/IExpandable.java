package com.chad.library.adapter.base.entity;

// Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.IExpandable.

import java.util.List;

/**
 * 可展开的条目：展开时 getSubItems 插在它后面
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * 条目所在的层级，0 为最外层
     */
    int getLevel();
}
