/*
 * Shows a borderless dialog with an icon that spins endlessly above one line of text. The message
 * and icon are fixed in the constructor and applied in onCreate, which runs the first time the
 * dialog is shown.
 */
package com.selmevia.xintoutiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevia.xintoutiao.R;

/**
 * 加载中对话框：转动的图标加一行文字
 */
public class LoadingDialog extends Dialog {

    private String message;
    private int iconRes;

    public LoadingDialog(Context context, String message, int iconRes) {
        super(context);
        this.message = message;
        this.iconRes = iconRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // The transparent window background removes the dialog frame, so only the layout is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        ImageView icon = findViewById(R.id.iv_loading_icon);
        TextView text = findViewById(R.id.tv_loading_text);
        icon.setImageResource(iconRes);
        text.setText(message);
        // The icon turns 0 to 360 degrees about its own center (0.5, 0.5 of its size), one full
        // turn per 1000 ms, repeating forever. The linear interpolator keeps the speed constant
        // and avoids a slowdown at each turn.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        icon.startAnimation(rotate);
    }
}
