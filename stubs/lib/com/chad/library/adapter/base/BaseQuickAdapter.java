package com.chad.library.adapter.base;

// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (no header, footer or load-more view).

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单布局列表适配器：子类只写 convert。
 * 数据列表按引用保存（setNewData 不复制），getData 返回的就是这个列表。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /** 还能加载下一页：setNewData/loadMoreComplete 打开，loadMoreEnd 关闭 */
    private boolean mNextLoadEnable = false;
    /** 已经请求了下一页，还没有 loadMoreComplete/loadMoreEnd */
    private boolean mLoading = false;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    private BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoading = false;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        final K holder = onCreateDefViewHolder(parent, viewType);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    /**
     * 调用方都以 BaseViewHolder 作 K
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Always builds a plain BaseViewHolder and casts it to K, whereas the library creates the
        // subclass given as K by reflection and falls back to BaseViewHolder only when that fails.
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        // Every position is bound straight to a data item, whereas the library first subtracts the
        // header count and sends header, footer, empty and load-more positions to their own views.
        convert(holder, getItem(position));
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---------------- 加载更多 ----------------

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mNextLoadEnable = true;
        mLoading = false;
    }

    /**
     * 本页加载完成，滑到最后一条时再请求下一页
     */
    public void loadMoreComplete() {
        // Only the flags change here; there is no load-more row, so unlike the library nothing is
        // redrawn.
        mLoading = false;
        mNextLoadEnable = true;
    }

    /**
     * 没有更多数据，直到下一次 setNewData 不再请求
     */
    public void loadMoreEnd() {
        mLoading = false;
        mNextLoadEnable = false;
    }

    /**
     * 绑定最后一条时请求下一页，一次只请求一页。
     * 监听放到 RecyclerView 的下一轮消息里执行，不在布局过程中改数据。
     */
    private void autoLoadMore(int position) {
        if (mRequestLoadMoreListener == null || !mNextLoadEnable || mLoading) {
            return;
        }
        // Fires when the last data item is bound, whereas the library fires when its load-more row
        // is reached.
        if (position < getItemCount() - 1) {
            return;
        }
        mLoading = true;
        // This post needs a non-null mRecyclerView, whereas the library calls the listener
        // directly when it has no RecyclerView.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    // ---------------- 展开/收起（条目实现 IExpandable） ----------------

    /**
     * 展开 position 处的条目：子条目插到它后面，已展开的子条目连同它们的子条目一起插入
     */
    public int expand(int position, boolean animate) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int subItemCount = 0;
        if (!expandable.isExpanded()) {
            subItemCount = insertSubItems(position + 1, expandable.getSubItems());
            expandable.setExpanded(true);
        }
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, subItemCount);
        } else {
            notifyDataSetChanged();
        }
        return subItemCount;
    }

    /**
     * 收起 position 处的条目：从列表里移除它下面显示着的各级子条目，子条目自己的展开状态不变
     */
    public int collapse(int position, boolean animate) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int subItemCount = removeSubItems(position);
        expandable.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, subItemCount);
        } else {
            notifyDataSetChanged();
        }
        return subItemCount;
    }

    /**
     * 展开全部各级条目
     */
    public void expandAll() {
        // 从后往前，插入不影响还没处理的位置
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandTree(i);
        }
        notifyDataSetChanged();
    }

    /** 展开 position 处条目及其下各级，返回插入的条数 */
    private int expandTree(int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int count = 0;
        if (!expandable.isExpanded()) {
            count = insertSubItems(position + 1, expandable.getSubItems());
            expandable.setExpanded(true);
        }
        // 子条目在 position+1 .. position+count；从后往前展开
        for (int i = position + count; i > position; i--) {
            count += expandTree(i);
        }
        return count;
    }

    /** 把 subItems 插到 position，已展开的子条目把它们的子条目也插进来 */
    @SuppressWarnings("unchecked")
    private int insertSubItems(int position, List subItems) {
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        mData.addAll(position, subItems);
        int count = subItems.size();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object item = subItems.get(i);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                count += insertSubItems(position + i + 1, ((IExpandable) item).getSubItems());
            }
        }
        return count;
    }

    /** 移除 position 处条目下面显示着的各级子条目，返回移除的条数 */
    private int removeSubItems(int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null || !expandable.isExpanded() || expandable.getSubItems() == null) {
            return 0;
        }
        int count = 0;
        List subItems = expandable.getSubItems();
        for (int i = subItems.size() - 1; i >= 0; i--) {
            int pos = mData.indexOf(subItems.get(i));
            if (pos < 0) {
                continue;
            }
            count += removeSubItems(pos);
            mData.remove(pos);
            count++;
        }
        return count;
    }

    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }
}
