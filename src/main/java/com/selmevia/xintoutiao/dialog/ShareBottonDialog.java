/*
 * Shows a full-width panel at the bottom of the screen whose only button, the cancel button,
 * closes it; the dialog acts as its own click listener.
 */
package com.selmevia.xintoutiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selmevia.xintoutiao.R;

/**
 * 底部弹出的分享提示：取不到分享通道时显示
 */
public class ShareBottonDialog extends Dialog implements View.OnClickListener {

    public ShareBottonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_botton);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window attributes are changed on a copy and only take effect once setAttributes is
        // called, so that call must follow the width change.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        findViewById(R.id.btn_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the cancel button are ignored.
        if (v.getId() == R.id.btn_share_cancel) {
            dismiss();
        }
    }
}
