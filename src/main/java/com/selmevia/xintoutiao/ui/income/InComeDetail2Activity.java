/*
 * Displays the activity_income_detail2_layout screen under a title bar with a back button, the
 * 我的收入 heading in white text and no title line. It loads no data, because initData and initView
 * both do nothing.
 */
package com.selmevia.xintoutiao.ui.income;

import android.os.Bundle;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;

public class InComeDetail2Activity extends BaseActivity {

    @Override
    protected void initData() throws Exception {

    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail2_layout);

        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle("我的收入");
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }


}
