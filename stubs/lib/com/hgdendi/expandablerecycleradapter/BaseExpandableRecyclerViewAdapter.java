package com.hgdendi.expandablerecycleradapter;

// Stand-in for hgDendi ExpandableRecyclerView 1.x (com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter).

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 两级列表：每组一行，展开的组在下面显示它的子项。点击可展开的组切换展开/收起。
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /** 展开着的组 */
    private final Set<GroupBean> mExpandGroupSet = new HashSet<>();

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean groupBean = getGroupItem(i);
            count++;
            if (mExpandGroupSet.contains(groupBean)) {
                count += groupBean.getChildCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both factory methods get 0 as their type here, whereas the library passes the type that
        // its getGroupType or getChildType override returns.
        if (viewType == TYPE_CHILD) {
            return onCreateChildViewHolder(parent, 0);
        }
        final GroupViewHolder holder = onCreateGroupViewHolder(parent, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                GroupBean groupBean = getGroupItem(locate(position)[0]);
                if (!groupBean.isExpandable()) {
                    return;
                }
                boolean expanding = !mExpandGroupSet.contains(groupBean);
                if (expanding) {
                    mExpandGroupSet.add(groupBean);
                    notifyItemRangeInserted(position + 1, groupBean.getChildCount());
                } else {
                    mExpandGroupSet.remove(groupBean);
                    notifyItemRangeRemoved(position + 1, groupBean.getChildCount());
                }
                holder.onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, expanding);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = locate(position);
        GroupBean groupBean = getGroupItem(index[0]);
        if (index[1] < 0) {
            onBindGroupViewHolder((GroupViewHolder) holder, groupBean, mExpandGroupSet.contains(groupBean));
        } else {
            onBindChildViewHolder((ChildViewHolder) holder, groupBean, groupBean.getChildAt(index[1]));
        }
    }

    /**
     * 列表位置 → {组序号, 子项序号}；组所在的行子项序号为 -1
     */
    private int[] locate(int position) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            GroupBean groupBean = getGroupItem(i);
            if (mExpandGroupSet.contains(groupBean)) {
                if (position < groupBean.getChildCount()) {
                    return new int[]{i, position};
                }
                position -= groupBean.getChildCount();
            }
        }
        throw new IndexOutOfBoundsException("no item at this position");
    }

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 点击后组的展开状态变了
         */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }
}
