package com.chad.library.adapter.base.entity;

// Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.MultiItemEntity.

/**
 * 多布局条目：getItemType 选出 addItemType 登记的布局
 */
public interface MultiItemEntity {
    int getItemType();
}
