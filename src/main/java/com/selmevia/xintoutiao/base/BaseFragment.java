/*
 * Fragment counterpart of BaseActivity, without a title bar. onAttach fetches the preferences
 * helper. onCreateView inflates getLayoutId without attaching it, binds ButterKnife to that view
 * and runs initView and then initData before returning it. Unlike BaseActivity, onFailure only
 * closes the loading dialog and shows no toast. Nothing in this class dismisses the dialog when
 * the fragment is destroyed.
 */
package com.selmevia.xintoutiao.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.dialog.LoadingDialog;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutId() 的布局，绑定 ButterKnife，然后依次调用 initView()、initData()。
 */
public abstract class BaseFragment extends Fragment {

    protected PreferenceUtil preferenceUtil;
    private View rootView;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferenceUtil = PreferenceUtil.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot is required because the fragment manager adds the
        // returned view to the container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Exceptions from initView or initData are printed and swallowed, and the view is still
        // returned.
        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView() throws Exception;

    protected abstract void initData() throws Exception;

    /**
     * 在本页面的布局里查找控件
     */
    public View findViewById(int id) {
        // rootView is set only in onCreateView, so call this only after that.
        return rootView.findViewById(id);
    }

    /**
     * 请求数据，需要的子类覆写
     */
    public void request() {
    }

    public void onSuccess() {
        dismissDialog();
    }

    /**
     * 只关闭加载框，提示由子类决定（列表页显示错误界面）
     */
    public void onFailure(String msg) {
        dismissDialog();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, getString(R.string.text_loading), R.mipmap.ic_dialog_loading);
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
