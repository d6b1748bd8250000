/*
 * Abstract base for paged list screens. initView finds the RecyclerView and the error ViewStub,
 * and it must run before initData, which needs recycler_view to attach the adapter that the
 * subclass builds. A subclass's request() loads the page that pagerIndex points to and reports
 * back through onSuccess or onFailure. Those two methods either fill the adapter and advance
 * pagerIndex, or swap the list for the inflated error layout, whose image tap calls onRefresh to
 * reload from page 1.
 */
package com.selmevia.xintoutiao.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.dialog.LoadingDialog;

import java.util.List;

public abstract class BaseListFragment extends BaseFragment {
    public RecyclerView recycler_view;
    public BaseQuickAdapter adapter;
    public ViewStub stub_view;
    private LoadingDialog loadingDialog;
    /**
     * Page size is fixed at 20, but nothing in this class reads it, so the request sent by a
     * subclass decides the real page length.
     */
    public final int pagerSize = 20;
    /**
     * Number of the next page to load. It is reset to 1 by onRefresh and advanced only in
     * onSuccess, so an error keeps the same page for the retry.
     */
    public int pagerIndex = 1;

    @Override
    protected void initView() throws Exception {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // The layout manager is set before initData attaches the adapter, so the list has it from
        // the first layout pass.
        recycler_view.setLayoutManager(getLayoutManager());
        stub_view = (ViewStub) findViewById(R.id.stub_view);
    }

    @Override
    protected void initData() throws Exception {
        adapter = createAdapter();
        // Depends on initView having assigned recycler_view; if initData runs first, this line
        // throws a NullPointerException.
        recycler_view.setAdapter(adapter);
    }

    // 子类创建Adapter
    protected abstract BaseQuickAdapter createAdapter() throws Exception;

    // 布局管理器
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * A resId of -1 keeps the layout's own image. A null msg falls back to errorMsg(). The
     * listener goes on the error image, so tapping it runs the retry.
     */
    public void showErrorView(int resId, String msg, View.OnClickListener listener) {
        if (recycler_view != null) {
            recycler_view.setVisibility(View.GONE);
        }
        if (stub_view != null) {
            // A ViewStub still has a parent only until its first inflate(), which swaps it for the
            // error layout. Later calls just set visibility, which ViewStub forwards to the
            // inflated view.
            if (stub_view.getParent() != null) {
                stub_view.inflate();
            } else {
                stub_view.setVisibility(View.VISIBLE);
            }
        }
        if (stub_view != null) {
            // The no_data text and iv_error_image are looked up only after the stub has been
            // inflated, because they exist only in the inflated layout.
            if (msg == null)
                ((TextView) findViewById(R.id.no_data)).setText(errorMsg());
            else
                ((TextView) findViewById(R.id.no_data)).setText(msg);
            ImageView errorImage = (ImageView) findViewById(R.id.iv_error_image);
            errorImage.setOnClickListener(listener);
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
        // Unlike recycler_view, stub_view is not null-checked here, so this must run after
        // initView.
        stub_view.setVisibility(View.GONE);
    }

    /**
     * Text used for an empty first page, and by showErrorView when msg is null; a subclass can
     * override it.
     */
    public String errorMsg() {
        return "--暂无记录--";
    }

    /**
     * Goes back to the first page before requesting, so the next onSuccess replaces the adapter
     * data instead of appending to it.
     */
    public void onRefresh() {
        pagerIndex = 1;
        request();
    }

    @Override
    public abstract void request();

    /**
     * Example: page 1 returns 20 items, so setNewData runs and pagerIndex becomes 2. Page 2
     * returns 5 items, which are appended, and pagerIndex becomes 3. A null later page leaves
     * pagerIndex unchanged. An empty but non-null later page still advances it.
     */
    public <T> void onSuccess(List<T> list) {
        super.onSuccess();
        if (pagerIndex == 1) {
            if (list == null || list.size() == 0) {// 没有可显示的数据
                // Old rows are cleared so that a refresh that comes back empty does not keep the
                // previous list's data in the adapter.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    adapter.getData().clear();
                }
                showErrorView(-1, errorMsg(), new View.OnClickListener() {// 点击重新刷新
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            } else {
                goneErrorView();// 直接显示数据给用户
                adapter.setNewData(list);
                pagerIndex += 1;
            }
        } else {
            if (list != null) {
                adapter.addData(list);
                pagerIndex += 1;
            }
        }
        // Runs in every branch, including the empty-first-page case where only a clear happened.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        // On the first page there is no list worth keeping, so the error view with a retry takes
        // over. On later pages the rows already loaded stay visible and the error appears only as
        // a toast.
        if (pagerIndex == 1) {
            showErrorView(-1, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        } else {
            goneErrorView();
            showToast(msg);
        }
    }

    /**
     * Reuses the existing dialog when there is one, so the context passed here is used only when a
     * new dialog has to be built.
     */
    @Override
    public void showLoadingDialog(Context context) {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(context, getString(R.string.text_loading), R.mipmap.ic_dialog_loading);
            loadingDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null) {
            // The reference is cleared only after a successful dismiss, so the next show builds a
            // fresh dialog with the then-current context. If dismiss throws, the error is ignored
            // and the old dialog is kept.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {

            }
        }
    }
}
