/*
 * Update prompt that shows an ApkBean's message and, when its button is pressed, starts the
 * download through UpgradeManagerWrapper and closes. Every dismiss, whether from the button or
 * from anywhere else, posts EventEntity.VersionUpData on the default EventBus. Subscribers
 * therefore hear of the dialog closing either way.
 */
package com.selmevia.xintoutiao.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseDialog;
import com.selmevia.xintoutiao.bean.ApkBean;
import com.selmevia.xintoutiao.event.EventEntity;
import com.selmevia.xintoutiao.utils.DensityUtil;
import com.selmevia.xintoutiao.utils.upgrade.UpgradeManagerWrapper;

import org.greenrobot.eventbus.EventBus;

public class UpDataDialog extends BaseDialog<ApkBean> {
    private TextView btn_know, tv_content, tv_title;
    private ApkBean apk;

    public UpDataDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() throws Exception {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("版本更新");
        tv_content = findViewById(R.id.tv_content);
        btn_know = findViewById(R.id.btn_know);
        btn_know.setText("立即更新");
        btn_know.setOnClickListener(this);
    }

    @Override
    protected void initData() throws Exception {
        apk = getData();
        tv_content.setText(apk.getMessage());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_know) {
            Toast.makeText(context, "版本下载中，可以在通知栏查看进度", Toast.LENGTH_SHORT).show();
            String name = context.getString(R.string.app_name);
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            UpgradeManagerWrapper.upgrade((Activity) context, apk.getAddress(), name, apk.getVersionName(), apk.getMessage());
            dismiss();
        }
    }

    @Override
    public int setWidth() {
        // The dialog's fixed size, 280 by 340 dp, is converted to pixels for the current screen by
        // DensityUtil.
        return DensityUtil.dip2px(context, 280.0F);
    }


    @Override
    public int setHeight() {
        return DensityUtil.dip2px(context, 340.0F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Posted after super.dismiss, so subscribers run once the dialog has been closed.
        EventBus.getDefault().post(new EventEntity.VersionUpData());
    }
}
