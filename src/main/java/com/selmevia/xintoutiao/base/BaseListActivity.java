/*
 * Pages a RecyclerView. initView finds the list and an optional error ViewStub by id. initData
 * installs the subclass adapter and calls onRefresh, which resets pagerIndex to 1 and calls the
 * subclass request. The subclass reports back through onSuccess(list) or onFailure. These either
 * replace or append rows and advance pagerIndex, or show the error view. The subclass layout must
 * contain recycler_view for any of this to work.
 */
package com.selmevia.xintoutiao.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;

import java.util.List;

/**
 * 列表页 Activity 的基类，和 BaseListFragment 一样：子类提供 Adapter、布局管理器和 request()，
 * 这里记录页码，在列表和 ViewStub 里的错误界面之间切换。initData 结束时发出第一次请求。
 */
public abstract class BaseListActivity extends BaseActivity {
    public RecyclerView recycler_view;
    public BaseQuickAdapter adapter;
    public ViewStub stub_view;
    /**
     * 每页 20 条
     */
    public final int pagerSize = 20;
    /**
     * 页码从 1 开始：为 1 时返回的数据替换列表，大于 1 时追加。
     */
    public int pagerIndex = 1;

    @Override
    protected void initView() throws Exception {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getLayoutManager());
        stub_view = findViewById(R.id.stub_view);
    }

    @Override
    protected void initData() throws Exception {
        adapter = createAdapter();
        recycler_view.setAdapter(adapter);
        // 第一次请求
        onRefresh();
    }

    // 子类创建Adapter
    protected abstract BaseQuickAdapter createAdapter() throws Exception;

    // 布局管理器
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * resId 为 -1 时用布局里的图片；msg 为 null 时用 errorMsg()；点击错误图片执行 listener。
     * 布局里没有 stub_view 时只隐藏列表。
     */
    public void showErrorView(int resId, String msg, View.OnClickListener listener) {
        if (recycler_view != null) {
            recycler_view.setVisibility(View.GONE);
        }
        if (stub_view != null) {
            // A ViewStub has a parent only until its first inflate, which replaces it in the
            // hierarchy. On later calls, setting the stub visible shows the inflated view again.
            if (stub_view.getParent() != null) {
                stub_view.inflate();
            } else {
                stub_view.setVisibility(View.VISIBLE);
            }
            // no_data and iv_error_image are looked up in the whole activity after inflation, so
            // the stub's layout must define both ids.
            if (msg == null)
                ((TextView) findViewById(R.id.no_data)).setText(errorMsg());
            else
                ((TextView) findViewById(R.id.no_data)).setText(msg);
            ImageView errorImage = findViewById(R.id.iv_error_image);
            errorImage.setOnClickListener(listener);
            // A value of -1 keeps whatever image the stub layout, or an earlier call, already set.
            if (resId != -1) {
                errorImage.setImageResource(resId);
            }
        }
    }

    /**
     * 隐藏错误界面
     */
    public void goneErrorView() {
        if (recycler_view != null) {
            recycler_view.setVisibility(View.VISIBLE);
        }
        if (stub_view != null) {
            stub_view.setVisibility(View.GONE);
        }
    }

    public String errorMsg() {
        return "--暂无记录--";
    }

    public void onRefresh() {
        pagerIndex = 1;
        request();
    }

    @Override
    public abstract void request();

    /**
     * 第一页为空：清空列表并显示错误界面（点击刷新）；第一页有数据：替换并翻到第 2 页；
     * 之后的页：追加并翻页。
     */
    public <T> void onSuccess(List<T> list) {
        super.onSuccess();
        // Example: a first call with 20 items replaces the data and sets pagerIndex to 2. A next
        // call with 5 items appends them for 25 rows and sets pagerIndex to 3. An empty or null
        // list on page 1 clears the rows, shows the error view and leaves pagerIndex at 1.
        if (pagerIndex == 1) {
            if (list == null || list.size() == 0) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    adapter.getData().clear();
                }
                showErrorView(-1, errorMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            } else {
                goneErrorView();
                adapter.setNewData(list);
                pagerIndex += 1;
            }
        } else {
            // A null later page leaves pagerIndex unchanged, but an empty non-null page still
            // advances it.
            if (list != null) {
                adapter.addData(list);
                pagerIndex += 1;
            }
        }
        // Also needed after getData().clear(), which changes the list without notifying the
        // adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * BaseActivity.onFailure 已经提示；第一页失败时再显示错误界面（点击重试）。
     */
    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        // Only a failed first page hides the list. A failed later page keeps the rows already
        // shown and leaves pagerIndex on that page, so the next request asks for it again.
        if (pagerIndex == 1) {
            showErrorView(-1, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        } else {
            goneErrorView();
        }
    }
}
