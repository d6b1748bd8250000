/*
 * Dialog that shows a MessageBean's HTML content at a fixed 280 by 340 dp. Pressing the "know"
 * button reports the notice id through census_message and then closes the dialog. Every call of
 * dismiss posts a ShowArticle event on EventBus.
 */
package com.selmevia.xintoutiao.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseDialog;
import com.selmevia.xintoutiao.bean.MessageBean;
import com.selmevia.xintoutiao.event.EventEntity;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageDialog extends BaseDialog<MessageBean> {

    private TextView tv_content;
    private TextView btn_know;
    /**
     * Copied from the bean in initData and sent when the button is pressed.
     */
    private String sysNotifyId = "";

    public MessageDialog(Context context) {
        super(context);
    }


    @Override
    protected void initView() throws Exception {
        tv_content = findViewById(R.id.tv_content);
        btn_know = findViewById(R.id.btn_know);
        btn_know.setOnClickListener(this);
    }

    @Override
    protected void initData() throws Exception {
        MessageBean data = getData();
        // Html.fromHtml turns the content's markup into styled text rather than showing the raw
        // tags.
        tv_content.setText(Html.fromHtml(data.getContent()));
        sysNotifyId = data.getSysNotifyId();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_know:
                // The report's result is ignored on both paths, and the dialog closes right away
                // without waiting for it.
                NetPresenter.census_message(
                        sysNotifyId,
                        new ApiCallBack<String>() {
                            @Override
                            protected void onSuccess(String result) {

                            }

                            @Override
                            protected void onFailure(String msg) {

                            }
                        }
                );
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_dialog;
    }

    @Override
    public int setWidth() {
        // Both sizes are given in dp and converted to pixels by DensityUtil.dip2px for the device.
        return DensityUtil.dip2px(context, 280);
    }

    @Override
    public int setHeight() {
        return DensityUtil.dip2px(context, 340);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The event is posted after the dialog has closed, and on any dismiss call, not just the
        // button's.
        EventBus.getDefault().post(new EventEntity.ShowArticle());
    }
}
