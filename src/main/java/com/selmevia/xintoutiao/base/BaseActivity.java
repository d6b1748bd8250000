/*
 * Wraps every screen in a shared title bar. setContentView inflates the base title layout and puts
 * the subclass layout into its content frame. Only then does it bind ButterKnife and call initView
 * and then initData, so subclass views exist before either runs. It also keeps one lazily created
 * loading dialog, which onSuccess, onFailure and onDestroy dismiss. Each activity is registered
 * with MyApp from onCreate until onDestroy. The title-bar setters use helper, which is null until
 * setContentView has run.
 */
package com.selmevia.xintoutiao.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.MyApp;
import com.selmevia.xintoutiao.dialog.LoadingDialog;
import com.selmevia.xintoutiao.utils.PreferenceUtil;

import butterknife.ButterKnife;

/**
 * Activity 基类：自带标题栏，setContentView 时把页面放到标题栏下面，绑定 ButterKnife，
 * 然后依次调用 initView()、initData()。每个 Activity 都登记到 MyApp，以便一次全部关闭。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 标题栏
     */
    public TitleHelper helper;
    protected PreferenceUtil preferenceUtil;
    protected Intent intent;
    /**
     * 在 setContentView 之前设为 true：页面延伸到状态栏下面（沉浸式）
     */
    protected boolean overlay = false;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceUtil = PreferenceUtil.getInstance(this);
        ((MyApp) getApplication()).addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base_title, null);
        helper = new TitleHelper(root);
        // Passing true for attachToRoot adds the subclass layout as a child of the content frame
        // below the title bar.
        LayoutInflater.from(this).inflate(layoutResID, helper.mContentLayout, true);
        // overlay is read here, so a subclass must set it before calling setContentView. The flag
        // is only ever added, never cleared.
        if (overlay) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.setContentView(root);
        // Shows the current title, including one from an earlier setTitle call that onTitleChanged
        // could not apply while helper was still null.
        helper.mTitleNameText.setText(getTitle());
        // 返回键单独监听，子类覆写 onClick 不影响返回
        helper.mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Binding after super.setContentView lets ButterKnife find views in both the title bar and
        // the subclass layout.
        ButterKnife.bind(this);
        // Exceptions from initView or initData are printed and swallowed, so a failing subclass
        // leaves a half-initialised screen rather than a crash.
        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initView() throws Exception;

    protected abstract void initData() throws Exception;

    /**
     * 请求数据，需要的子类覆写
     */
    public void request() {
    }

    /**
     * 重新加载
     */
    public void load() {
        // The default reload just calls request again; with the base no-op request it does
        // nothing.
        request();
    }

    /**
     * setTitle(int) 和 setTitle(CharSequence) 都会走到这里
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // helper is null before setContentView, for example when setTitle is called first in
        // onCreate.
        if (helper != null) {
            helper.mTitleNameText.setText(title);
        }
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setTitleTextColor(int colorRes) {
        // Expects a colour resource id, not a colour int; the id is resolved to a colour here.
        helper.mTitleNameText.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * @param resId 颜色或图片资源 id
     */
    public void setTitleBackgroundResource(int resId) {
        helper.mTitleLayout.setBackgroundResource(resId);
    }

    /**
     * 左边按钮的图片（点击关闭页面）
     */
    public void setLeftButton(int drawableRes) {
        helper.mLeftImage.setImageResource(drawableRes);
        helper.mLeftImage.setVisibility(View.VISIBLE);
    }

    public void isShowLeftButton(boolean show) {
        helper.mLeftImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void isShowTitleLayout(boolean show) {
        helper.mTitleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void isShowTitleLine(boolean show) {
        helper.mTitleLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 子类的点击事件
     */
    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void onSuccess() {
        dismissDialog();
    }

    /**
     * Closes the loading dialog and then toasts the message; BaseListActivity relies on this toast
     * for its failures.
     */
    public void onFailure(String msg) {
        dismissDialog();
        showToast(msg);
    }

    public void showLoadingDialog(Context context) {
        // The dialog is created once and reused, so the context passed on later calls is ignored
        // until dismissDialog clears the field.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, getString(R.string.text_loading), R.mipmap.ic_dialog_loading);
        }
        loadingDialog.show();
    }

    /**
     * 没有显示对话框时也可以调用
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoadingDialog build a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so that the dialog window does not outlive the activity.
        dismissDialog();
        ((MyApp) getApplication()).removeActivity(this);
        super.onDestroy();
    }

    /**
     * 标题栏的控件
     */
    public static class TitleHelper {
        public View mTitleLayout;
        public ImageView mLeftImage;
        public TextView mTitleNameText;
        public View mTitleLine;
        public ViewGroup mContentLayout;

        /**
         * Looks up the five views by id in the base title layout; any id missing from that layout
         * leaves its field null.
         */
        TitleHelper(View root) {
            mTitleLayout = root.findViewById(R.id.rl_title_layout);
            mLeftImage = root.findViewById(R.id.iv_title_left);
            mTitleNameText = root.findViewById(R.id.tv_title_name);
            mTitleLine = root.findViewById(R.id.view_title_line);
            mContentLayout = root.findViewById(R.id.fl_base_content);
        }
    }
}
