/*
 * Shows a user's income summary and a per-day breakdown of task earnings, switchable between today
 * and yesterday. initData requests the data through NetPresenter with the stored uid while a
 * loading dialog is shown. On success the response and its today and yesterday parts are kept in
 * fields and the today tab is selected. Tab clicks go through onViewClicked to setSelected, which
 * highlights one tab and its underline and then calls useTypeSetView to fill the text views from
 * the kept fields. Tapping the title view opens the help question screen.
 */
package com.selmevia.xintoutiao.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.InComeBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.school.HelpQuestionActivity;

public class InComeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_heard)
    TextView tv_title_heard;
    @BindView(R.id.tv_today_exchang)
    TextView tv_today_exchang;//今天兑换
    @BindView(R.id.tv_today_income)
    TextView tv_today_income;//今天收入
    @BindView(R.id.tv_yestdat_view)
    TextView tv_yestdat_view;//昨天收入
    @BindView(R.id.exchange_tab01)
    LinearLayout exchange_tab01;//今天
    @BindView(R.id.exchange_tab02)
    LinearLayout exchange_tab02;//昨天
    @BindView(R.id.iv_today_line)
    ImageView iv_today_line;//底部线1
    @BindView(R.id.iv_yesterday_line)
    ImageView iv_yesterday_line;//底部线2

    /**
     * Whole server response, null until the first successful load; useTypeSetView does nothing
     * while it is null.
     */
    private InComeBean inComeBean;
    /**
     * Today's and yesterday's parts of inComeBean; either may be null, in which case the matching
     * rows show zero.
     */
    private InComeBean.TodayDataBean todayDataBean;
    private InComeBean.YesterdayData yesterdayDataBean;
    @BindView(R.id.tv_wz_num)
    TextView tv_wz_num;//完成任务1
    @BindView(R.id.tv_wz_jb)
    TextView tv_wz_jb;
    @BindView(R.id.tv_sp_jb)
    TextView tv_sp_jb;
    @BindView(R.id.tv_sp_num)
    TextView tv_sp_num;
    @BindView(R.id.tv_td_num)
    TextView tv_td_num;
    @BindView(R.id.tv_td_jb_num)
    TextView tv_td_jb_num;
    @BindView(R.id.tv_st_num)
    TextView tv_st_num;
    @BindView(R.id.tv_jb_num)
    TextView tv_jb_num;
    @BindView(R.id.ll_show_content)
    LinearLayout ll_show_content;
    @BindView(R.id.ll_showbg_layout)
    LinearLayout ll_showbg_layout;
    @BindView(R.id.tv_st_jb)
    TextView tv_st_jb;//邀约
    @BindView(R.id.tv_jb_jb)
    TextView tv_jb_jb;
    /**
     * Last tab chosen by a click, 0 for today and 1 for yesterday; the initial load selects today
     * without writing it.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomedetail_layout);

        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle("我的收入");
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {
        // Each call starts a fresh request; until it answers, the text views keep whatever the
        // layout gave them.
        getInComeList();

    }


    /**
     * 获取收入数据
     */
    private void getInComeList() {
        // The dialog is closed on every path of both callbacks, after the success handling or
        // before the failure is reported.
        showLoadingDialog(this);
        NetPresenter.getInComeData(preferenceUtil.getUid(),
                new ApiCallBack<InComeBean>() {
                    @Override
                    protected void onSuccess(InComeBean data) {
                        // A null body and a body whose isSuccess is false both go to the
                        // activity's onFailure with different messages, and the previously kept
                        // fields stay as they were.
                        if (data != null) {
                            if (data.isSuccess()) {
                                InComeDetailActivity.this.inComeBean = data;
                                KLog.e("income-------", InComeDetailActivity.this.inComeBean);
                                todayDataBean = InComeDetailActivity.this.inComeBean.getTodayData();//今天数据
                                yesterdayDataBean = InComeDetailActivity.this.inComeBean.getYesterdayData();//昨天数据
                                // Selecting today here also renders the data, because setSelected
                                // ends by calling useTypeSetView.
                                setSelected(0);//默认今天
                            } else {
                                InComeDetailActivity.this.onFailure("未查询出数据");
                            }
                        } else {
                            InComeDetailActivity.this.onFailure("服务器繁忙");
                        }
                        dismissDialog();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // An exception while closing the dialog or reporting the message is caught
                        // and printed, so it does not propagate out of the callback.
                        try {
                            dismissDialog();
                            InComeDetailActivity.this.onFailure(msg);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initView() throws Exception {
    }

    @OnClick({R.id.tv_title_heard, R.id.exchange_tab01, R.id.exchange_tab02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_heard://问号
                //跳转到帮助问答界面
                Intent intent = new Intent();
                intent.setClass(this, HelpQuestionActivity.class);
                startActivity(intent);
                break;
            // Storing the index and then redrawing means a tap before the data arrives only
            // changes the highlight, since useTypeSetView returns early.
            case R.id.exchange_tab01:
                index = 0;
                setSelected(index);
                break;
            case R.id.exchange_tab02:
                index = 1;
                setSelected(index);
                break;

        }
    }

    /**
     * 设置按钮的选中
     *
     * @param dayIndex 0 今天，1昨天
     */
    private void setSelected(int dayIndex) {
        // Both tabs and both underlines are cleared first so that only one is on afterwards; an
        // index other than 0 or 1 leaves none highlighted but still refreshes the numbers.
        exchange_tab01.setSelected(false);
        exchange_tab02.setSelected(false);
        iv_today_line.setVisibility(View.GONE);
        iv_yesterday_line.setVisibility(View.GONE);
        if (dayIndex == 0) {
            exchange_tab01.setSelected(true);
            iv_today_line.setVisibility(View.VISIBLE);
        } else if (1 == dayIndex) {
            exchange_tab02.setSelected(true);
            iv_yesterday_line.setVisibility(View.VISIBLE);
        }
        useTypeSetView(dayIndex);
    }

    /**
     * 数据使用
     *
     * @param dayIndex 0 今天，1昨天
     */
    private void useTypeSetView(int dayIndex) {
        //数据尚未加载成功
        if (inComeBean == null) {
            return;
        }
        // The three summary figures are rewritten on every tab switch whatever the index, because
        // they do not depend on the chosen day.
        tv_today_exchang.setText("" + inComeBean.getEarning());
        if (todayDataBean == null) {
            tv_today_income.setText("0");
        } else {
            // TextUtils.isEmpty covers both null and "", so either shows as 0; any other value is
            // shown unchanged, for example "12.5" stays "12.5".
            tv_today_income.setText(TextUtils.isEmpty(todayDataBean.getTotalEarning()) ? "0" : "" + todayDataBean.getTotalEarning());
        }
        if (yesterdayDataBean == null) {
            tv_yestdat_view.setText("0");
        } else {
            tv_yestdat_view.setText(TextUtils.isEmpty(yesterdayDataBean.getTotalEarning()) ? "0" : "" + yesterdayDataBean.getTotalEarning());
        }
        //今天
        if (dayIndex == 0) {
            // With no today part every row shows zero, but the task totals still come from
            // inComeBean, so a getNewsTaskNum of 10 gives "完成0/10".
            if (todayDataBean == null) {
                tv_wz_jb.setText("+0金币");
                tv_wz_num.setText("完成0/" + inComeBean.getNewsTaskNum());
                tv_sp_jb.setText("+0金币");
                tv_sp_num.setText("完成0/" + inComeBean.getVideoTaskNum());
                tv_td_jb_num.setText("+0金币");
                tv_st_jb.setText("+0金币");
                tv_st_num.setText("新增0人");
                tv_jb_jb.setText("+0金币");
                tv_jb_num.setText("领取0次");
            } else {
                // Each row pairs coins earned with a count; task1Num 3 and newsTaskNum 10 give
                // "完成3/10", and a task1Earning of 50 gives "+50金币".
                tv_wz_jb.setText("+" + todayDataBean.getTask1Earning() + "金币");
                tv_wz_num.setText("完成" + todayDataBean.getTask1Num() + "/" + inComeBean.getNewsTaskNum());
                tv_sp_jb.setText("+" + todayDataBean.getTask2Earning() + "金币");
                tv_sp_num.setText("完成" + todayDataBean.getTask2Num() + "/" + inComeBean.getVideoTaskNum());
                // This row shows disciple earnings only, with no count beside it.
                tv_td_jb_num.setText("+" + todayDataBean.getDiscipleEarning() + "金币");
                tv_st_jb.setText("+" + todayDataBean.getInviteEarning() + "金币");
                tv_st_num.setText("新增" + todayDataBean.getInviteNum() + "人");
                tv_jb_jb.setText("+" + todayDataBean.getTask7Earning() + "金币");
                tv_jb_num.setText("领取" + todayDataBean.getTask7Num() + "次");
            }
        } else if (dayIndex == 1) {//昨天
            // Same rows as the today branch, read from yesterdayDataBean so the two tabs line up
            // row for row.
            if (yesterdayDataBean == null) {
                tv_wz_jb.setText("+0金币");
                tv_wz_num.setText("完成0/" + inComeBean.getNewsTaskNum());
                tv_sp_jb.setText("+0金币");
                tv_sp_num.setText("完成0/" + inComeBean.getVideoTaskNum());
                tv_td_jb_num.setText("+0金币");
                tv_st_jb.setText("+0金币");
                tv_st_num.setText("新增0人");
                tv_jb_jb.setText("+0金币");
                tv_jb_num.setText("领取0次");
            } else {
                tv_wz_jb.setText("+" + yesterdayDataBean.getTask1Earning() + "金币");
                tv_wz_num.setText("完成" + yesterdayDataBean.getTask1Num() + "/" + inComeBean.getNewsTaskNum());
                tv_sp_jb.setText("+" + yesterdayDataBean.getTask2Earning() + "金币");
                tv_sp_num.setText("完成" + yesterdayDataBean.getTask2Num() + "/" + inComeBean.getVideoTaskNum());
                tv_td_jb_num.setText("+" + yesterdayDataBean.getDiscipleEarning() + "金币");
                tv_st_jb.setText("+" + yesterdayDataBean.getInviteEarning() + "金币");
                tv_st_num.setText("新增" + yesterdayDataBean.getInviteNum() + "人");
                tv_jb_jb.setText("+" + yesterdayDataBean.getTask7Earning() + "金币");
                tv_jb_num.setText("领取" + yesterdayDataBean.getTask7Num() + "次");
            }
        }
    }
}
