/*
 * Lets the user choose a withdrawal amount from preset values and submit it. initData reads
 * earning, freezeEarning and withdrawEarning from the intent and shows the available balance
 * earning minus freezeEarning. It picks the preset list and preselects its first entry. Grid taps
 * update selectPrice, which is the chosen preset times 100 and is compared with the available
 * balance. The confirm button checks the balance and DateUtils.belongCalendar, then sends
 * selectPrice to NetPresenter.withdrawal and closes the screen on success.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.BaseBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.DateUtils;
import com.selmevia.xintoutiao.utils.MoneyUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.util.Arrays;
import java.util.List;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_withdrawal_price)
    TextView tv_withdrawal_price;
    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;
    @BindView(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private List<Integer> list;
    /**
     * Offered only when both freezeEarning and withdrawEarning are 0; the entry 3 appears only in
     * this list.
     */
    private Integer[] firstPrices = {3, 10, 20, 50, 100};
    private Integer[] laterPrices = {10, 20, 50, 100};
    WithdrawalAdapter withdrawalAdapter;
    /**
     * The chosen preset times 100, in the same unit as withdrawalPrice; for example 10 becomes
     * 1000.
     */
    private int selectPrice;
    /**
     * earning minus freezeEarning, set once in initData.
     */
    private int withdrawalPrice = 0;
    private int freezeEarning, withdrawEarning,earning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = true;
        setContentView(R.layout.withdrawal_activity);
        ButterKnife.bind(this);
        isShowTitleLayout(false);
    }

    @Override
    protected void initData() throws Exception {
        // Missing extras default to 0, which picks firstPrices and gives an available balance of
        // 0.
        freezeEarning = getIntent().getIntExtra("freezeEarning", 0);
        withdrawEarning = getIntent().getIntExtra("withdrawEarning", 0);
        earning = getIntent().getIntExtra("earning", 0);
        // Example: earning 5000 and freezeEarning 1200 leave 3800 available.
        withdrawalPrice = earning - freezeEarning;
        ImageManager.loadCircleImage(this, preferenceUtil.getString("nickphoto", ""), iv_cover);
        tv_withdrawal_price.setText("¥" + MoneyUtils.getMoney(withdrawalPrice));
        tv_wx_name.setText(String.format(getString(R.string.wx_name), preferenceUtil.getString("nickname", "")));
        if (freezeEarning != 0 || withdrawEarning != 0) {//freezeEarning或withdrawEarning不为0时,只显示10以上金额
            list = Arrays.asList(laterPrices);
        } else {
            list = Arrays.asList(firstPrices);
        }
        // Needs withdrawalAdapter to exist already, so initView must have run before initData.
        withdrawalAdapter.setNewData(list);
        withdrawalAdapter.notifyDataSetChanged();
        // Preselects the first preset: 3 becomes 300 for firstPrices and 10 becomes 1000 for
        // laterPrices.
        selectPrice = ((list != null && list.size() > 0) ? list.get(0) : 0 )*100;
        tv_withdraw_money.setText(String.format(getString(R.string.withdrawal_money), String.valueOf(MoneyUtils.getMoney(selectPrice))));
    }

    @Override
    protected void initView() throws Exception {
        // Four columns, so the five-entry firstPrices wraps onto a second row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        // Created here and filled later in initData.
        withdrawalAdapter = new WithdrawalAdapter();
        recycler_view.setAdapter(withdrawalAdapter);
        withdrawalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly; with laterPrices, position 2 gives 50, so
                // selectPrice becomes 5000.
                selectPrice = ((list != null && list.size() > 0) ? list.get(position) : 0) * 100;
                withdrawalAdapter.setSelectedPosition(position);
                withdrawalAdapter.notifyDataSetChanged();
                tv_withdraw_money.setText(String.format(getString(R.string.withdrawal_money), "" + MoneyUtils.getMoney(selectPrice)));
            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                KLog.e("lgh","------selectPrice-----"+selectPrice+"------withdrawalPrice----"+withdrawalPrice);
                // Example: selectPrice 5000 against withdrawalPrice 3800 shows the
                // insufficient-balance toast and sends no request.
                if (selectPrice > withdrawalPrice) {
                    showToast("可提现金额不足");
                    return;
                }
                // Requests outside the time window that DateUtils.belongCalendar checks stop here
                // with the toast naming the allowed hours.
                if (!DateUtils.belongCalendar()) {
                    showToast("可提现时间为9:00-23:00之间");
                    return;
                }
                showLoadingDialog(this);
                // The amount goes as a decimal string of selectPrice. A successful reply closes
                // the activity, a rejection shows the server's message, and a null reply or
                // transport failure shows the generic failure toast.
                NetPresenter.withdrawal(preferenceUtil.getUid(), "" + selectPrice, new ApiCallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        dismissDialog();
                        if (data != null) {
                            if (data.isSuccess()) {
                                showToast("提现成功");
                                finish();
                            } else {
                                showToast(data.getMessage());
                            }
                        } else {
                            showToast("提现失败");
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissDialog();
                        showToast("提现失败");
                    }
                });
                break;
        }
    }
}
