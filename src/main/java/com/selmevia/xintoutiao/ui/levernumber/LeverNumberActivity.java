/*
 * Reuses the FeedbackActivity screen as it is and only changes the title.
 */
package com.selmevia.xintoutiao.ui.levernumber;

import android.os.Bundle;

import com.selmevia.xintoutiao.ui.feedback.FeedbackActivity;

/**
 * 消息通知：通知页面，和联系我们一样显示 Intent 里 "webUrl" 的网页。
 */
public class LeverNumberActivity extends FeedbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so it replaces any title the parent set there.
        setTitle("消息通知");
    }
}
