/*
 * Shows the user's total and withdrawable balances, lists withdrawal records in three status tabs,
 * and routes the withdraw button. initView creates one ExchangeFragment per tab and lets
 * FragmentManagerUtils swap them as tabs are selected. Every onResume refetches member info, and
 * onSuccess parses the coin strings into the int fields and renders both balances. The withdraw
 * button fetches member info again and opens WithdrawalActivity with the cached coin fields when
 * an openid exists, or ExchangeQrCodeActivity when it does not.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.login.FindMemberBean;
import com.selmevia.xintoutiao.dialog.CustomDialog;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;
import com.selmevia.xintoutiao.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 兑换
 */
public class ExchangeActivity extends BaseActivity {
    @BindView(R.id.tv_mine_money)
    TextView tv_mine_money;
    @BindView(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;
    @BindView(R.id.btn_withdraw)
    TextView btn_withdraw;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    /**
     * titles and fragments are matched by position, so the order of R.array.tab_exchange_title
     * must match the order in which initView adds the fragments.
     */
    private List<String> titles = null;
    private List<Fragment> fragments = null;
    private FragmentManagerUtils fragmentManagerUtils = null;
    // 金币
    private int freezeEarning;
    /**
     * These fields stay 0 until a successful member-info reply from onResume reaches onSuccess.
     */
    private int earning;
    private int withdrawEarning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_activity);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initView() throws Exception {
        fragments = new ArrayList<>();
        // Each argument is that tab's status filter: null for all records, then "created" and then
        // "paid".
        fragments.add(ExchangeFragment.newInstance(null));
        fragments.add(ExchangeFragment.newInstance("created"));
        fragments.add(ExchangeFragment.newInstance("paid"));
        titles = Arrays.asList(getResources().getStringArray(R.array.tab_exchange_title));
        fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager(), tab_layout, titles, fragments, R.id.container);
        // The first fragment is shown before the listener is attached. Later selections switch
        // fragments through onTabSelected, and reselecting the current tab does nothing.
        fragmentManagerUtils.showFragment(0);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fragmentManagerUtils.showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() throws Exception {

    }

    /**
     * The withdraw button always goes through a fresh member-info fetch; the note button only
     * opens ExchangeDialog.
     */
    @OnClick({R.id.btn_withdraw, R.id.btn_withdrawal_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                queryLoginInfo(preferenceUtil.getUid());
                break;
            case R.id.btn_withdrawal_note:
                showExchangeDialog();
                break;
        }
    }

    private void showDialog() {
        View view = LayoutInflater.from(ExchangeActivity.this).inflate(R.layout.activity_exchange_dialog_layout, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(ExchangeActivity.this);
        builder.setTitleShow(1);
        builder.setTitle("提现说明");
        builder.setButtonLayoutVisi(1);
        builder.setContentView(view);
        builder.setWindowClose(true);
        builder.create().show();
    }

    private void showExchangeDialog() {
        new ExchangeDialog(ExchangeActivity.this).show();
    }

    /**
     * Fetches member info behind a loading dialog and chooses the next screen by openid. A
     * non-null, non-empty openid opens WithdrawalActivity with freezeEarning, earning and
     * withdrawEarning as int extras; these come from the fields set by the latest onResume reply,
     * not from this reply. Otherwise the openid value is stored in preferences under "openid" and
     * ExchangeQrCodeActivity opens. An unsuccessful reply toasts its message, and a failure goes
     * to the activity's onFailure.
     */
    private void queryLoginInfo(String uid) {
        showLoadingDialog(ExchangeActivity.this);
        NetPresenter.mine_info(uid, new ApiCallBack<FindMemberBean>() {
            @Override
            protected void onSuccess(FindMemberBean bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        String openid = bean.getOpenid();
                        if (openid != null && !"".equals(openid)) {
                            // 注册过了。直接转到提现页面
                            intent = new Intent(ExchangeActivity.this, WithdrawalActivity.class);
                            intent.putExtra("freezeEarning", freezeEarning);
                            intent.putExtra("earning", earning);
                            intent.putExtra("withdrawEarning", withdrawEarning);
                            startActivity(intent);
                        } else {
                            // 没注册过。弹出信息二维码页面
                            preferenceUtil.setString("openid", openid);
                            intent = new Intent(ExchangeActivity.this, ExchangeQrCodeActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        showToast(bean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                ExchangeActivity.this.onFailure(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one, so the displayed balances
        // and the cached coin fields are refreshed each time.
        NetPresenter.mine_info(preferenceUtil.getUid(), new ApiCallBack<FindMemberBean>() {
            @Override
            protected void onSuccess(FindMemberBean bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        ExchangeActivity.this.onSuccess(bean);
                    } else {
                        showToast(bean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                ExchangeActivity.this.onFailure(message);
            }
        });
    }

    /**
     * Parses each coin string to an int, with null or "" giving 0; for example, earning "1500"
     * gives 1500. A non-numeric string makes Integer.parseInt throw NumberFormatException. Only
     * earning and withdrawEarning are displayed, both through MoneyUtils.getMoney; freezeEarning
     * is kept only for the withdraw intent.
     */
    public void onSuccess(FindMemberBean bean) {
        super.onSuccess();
        if (bean.getEarning() != null && !"".equals(bean.getEarning())) {
            earning = Integer.parseInt(bean.getEarning());
        } else {
            earning = 0;
        }
        if (bean.getFreezeEarning() != null && !"".equals(bean.getFreezeEarning())) {
            freezeEarning = Integer.parseInt(bean.getFreezeEarning());
        } else {
            freezeEarning = 0;
        }
        if (bean.getWithdrawEarning() != null && !"".equals(bean.getWithdrawEarning())) {
            withdrawEarning = Integer.parseInt(bean.getWithdrawEarning());
        } else {
            withdrawEarning = 0;
        }
        String myMoneyText = String.format(getString(R.string.my_money), String.valueOf(MoneyUtils.getMoney(earning)));
        SpannableStringBuilder myMoneySpan = new SpannableStringBuilder(myMoneyText);
        // The span offsets are fixed. Characters 0 to 3 of the formatted text take txt_title_font,
        // index 4 keeps the default colour, and index 5 to the end takes title_color. The my_money
        // string must therefore format to at least five characters, or setSpan throws.
        myMoneySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExchangeActivity.this, R.color.txt_title_font)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置开始位置和截止位置当前字体颜色
        myMoneySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExchangeActivity.this, R.color.title_color)), 5, myMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_mine_money.setText(myMoneySpan);

        String withdrawMoneyText = String.format(getString(R.string.user_money), String.valueOf(MoneyUtils.getMoney(withdrawEarning)));
        SpannableStringBuilder withdrawMoneySpan = new SpannableStringBuilder(withdrawMoneyText);
        withdrawMoneySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExchangeActivity.this, R.color.txt_title_font)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置开始位置和截止位置当前字体颜色
        // Same fixed colouring, 0 to 4 and 5 to the end, applied to the withdrawable amount
        // formatted from user_money.
        withdrawMoneySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ExchangeActivity.this, R.color.title_color)), 5, withdrawMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_withdraw_money.setText(withdrawMoneySpan);
    }
}
