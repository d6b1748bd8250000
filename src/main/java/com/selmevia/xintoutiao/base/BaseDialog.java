/*
 * Generic dialog shell that only stores the payload given to setData. Layout inflation, window
 * sizing and the calls to initView and then initData all happen in onCreate, which runs on the
 * first show. Data set before the first show is therefore visible to initData. Data set later
 * reaches only code that reads getData itself.
 */
package com.selmevia.xintoutiao.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Dialog 基类：先 setData 再 show，第一次显示时（onCreate）加载布局，再依次调用 initView()、initData()。
 */
public abstract class BaseDialog<T> extends Dialog implements View.OnClickListener {

    protected Context context;
    private T data;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The sizes come from the overridable setWidth and setHeight and are read only once, at
        // creation.
        params.width = setWidth();
        params.height = setHeight();
        getWindow().setAttributes(params);
        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView() throws Exception;

    protected abstract void initData() throws Exception;

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * 窗口宽度（px），默认按内容
     */
    public int setWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 窗口高度（px），默认按内容
     */
    public int setHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
