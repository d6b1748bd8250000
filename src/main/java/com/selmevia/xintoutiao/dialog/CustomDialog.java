/*
 * Builds a dialog from the dialog_custom layout, with either a centered or a left title, an
 * optional caller view in the content frame, and an optional bottom button row. The Builder only
 * stores values, and create() applies them all to a new dialog at once. The right button's
 * listener is looked up when the button is clicked.
 */
package com.selmevia.xintoutiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmevia.xintoutiao.R;

/**
 * 通用对话框：标题、自定义内容和底部按钮，用 Builder 创建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each setter stores one value and returns this, and nothing reaches a dialog until create(),
     * so the setters can be called in any order. Ints left unset stay 0, so by default the left
     * title is shown, the button row is hidden and touching outside does not close the dialog.
     */
    public static class Builder {
        private Context context;
        private int titleShow;
        private String title;
        private String leftTitle;
        private int buttonLayoutVisi;
        private View contentView;
        private boolean windowClose;
        private DialogInterface.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 1：显示居中的标题（setTitle）；其他：显示靠左的标题（setLeftTitle）
         */
        public Builder setTitleShow(int titleShow) {
            this.titleShow = titleShow;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        /**
         * 1：显示底部按钮；其他：隐藏
         */
        public Builder setButtonLayoutVisi(int buttonLayoutVisi) {
            this.buttonLayoutVisi = buttonLayoutVisi;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * true：点击对话框外面可关闭
         */
        public Builder setWindowClose(boolean windowClose) {
            this.windowClose = windowClose;
            return this;
        }

        /**
         * 右边按钮（确定）的点击事件；不设置时点击关闭对话框。在 create() 之后设置也有效。
         */
        public Builder setRightButton(DialogInterface.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Window features must be requested before any content is set, or Android throws, so
            // this line has to stay before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
            TextView tvLeftTitle = dialog.findViewById(R.id.tv_dialog_left_title);
            // Only the chosen title view is filled and shown, and the other is set to GONE; e.g.
            // titleShow 2 shows leftTitle and ignores title.
            if (titleShow == 1) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
                tvLeftTitle.setVisibility(View.GONE);
            } else {
                tvLeftTitle.setText(leftTitle);
                tvLeftTitle.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            }
            // The view fills the frame's width and takes its own height. A view that already has a
            // parent can't be added again, so calling create() twice with the same contentView
            // throws.
            if (contentView != null) {
                FrameLayout content = dialog.findViewById(R.id.fl_dialog_content);
                content.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.findViewById(R.id.ll_dialog_button).setVisibility(buttonLayoutVisi == 1 ? View.VISIBLE : View.GONE);
            dialog.findViewById(R.id.btn_dialog_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        // The listener receives this dialog and BUTTON_POSITIVE. The default
                        // dismiss is skipped in this case, so the listener has to close the dialog
                        // itself if it should close.
                        rightListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // This only covers taps outside the dialog; the back key can still cancel it.
            dialog.setCanceledOnTouchOutside(windowClose);
            return dialog;
        }
    }
}
