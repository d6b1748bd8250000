/*
 * Hosts two tabs in main_container, CommoExchangeFragment at index 0 and LooseDepositFragment at
 * index 1. initData builds that list, has FragmentManagerUtils show tab 0 and marks tab 0
 * selected. A click on the second tab only opens a MessageDialog. A click on the first tab runs
 * the switch code, which compares the requested index with currentTabIndex and then updates the
 * selection state.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.MessageBean;
import com.selmevia.xintoutiao.ui.MessageDialog;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class NewExchangeActivity extends BaseActivity {
    @BindView(R.id.exchange_tab01)
    LinearLayout exchange_tab01;
    @BindView(R.id.exchange_tab02)
    LinearLayout exchange_tab02;

    private List<Fragment> fragments;
    private FragmentManagerUtils fragmentManagerUtils;
    /**
     * index is the tab asked for and currentTabIndex the one shown; both start at 0 to match
     * showFragment(0).
     */
    private int index = 0, currentTabIndex = 0;
    /**
     * Set by the first click on tab 0 and never cleared, so a later tab 1 click also runs the
     * switch code, with index still 0.
     */
    private boolean isTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newexchange_layout);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {
        fragments = new ArrayList<>();
        fragments.add(new CommoExchangeFragment());
        fragments.add(new LooseDepositFragment());
        fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager(), fragments, R.id.main_container);
        fragmentManagerUtils.showFragment(0);
        // Keeps the tab highlight in step with the fragment shown first.
        setSelected(0);
    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    public void request() {

    }

    /**
     * Clears both tabs before selecting one; a type other than 0 or 1 leaves both unselected.
     */
    private void setSelected(int type) {
        exchange_tab01.setSelected(false);
        exchange_tab02.setSelected(false);
        if (type == 0) {
            exchange_tab01.setSelected(true);
        } else if (1 == type) {
            exchange_tab02.setSelected(true);
        }
    }

    @OnClick({R.id.exchange_tab01, R.id.exchange_tab02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_tab01:
                index = 0;
                isTab = true;
                break;
            case R.id.exchange_tab02:
                MessageBean bean = new MessageBean();
                bean.setContent("优化中，敬请期待");
                showMessage(bean);
                break;
        }
        if (isTab) {
            // Skips the transaction when the requested tab is already current.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            if (currentTabIndex != index) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments.get(currentTabIndex));
                if (!fragments.get(currentTabIndex).isAdded()) {
                    trx.add(R.id.main_container, fragments.get(index));
                }
                trx.show(fragments.get(index)).commitAllowingStateLoss();
            }
            setSelected(index);
            // Recorded after the transaction, so the next click hides this fragment.
            currentTabIndex = index;
        }
    }

    /**
     * The dialog gets a bean with only its content set.
     */
    private void showMessage(MessageBean bean) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setData(bean);
        dialog.show();
    }
}
