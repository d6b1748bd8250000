/*
 * Shows the user's coin balance and a two-column grid of fixed withdrawal tiers, then turns a tier
 * choice into either a withdrawal request or a WeChat binding prompt. initData loads member info
 * through NetPresenter.mine_info. Its success callback builds the four tiers from that reply and
 * installs the adapter and grid layout, so the grid stays empty until the reply arrives. The
 * fragment also makes itself the AdapterCallBack held by ChatInterfaceManager, and back(price,
 * payOpenId) chooses between saveWinnerWithdraw and the QR dialog. The record link opens
 * CommoRecordActivity.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseFragment;
import com.selmevia.xintoutiao.bean.BaseBean;
import com.selmevia.xintoutiao.bean.CommoExchangeBean;
import com.selmevia.xintoutiao.bean.ShowQrBean;
import com.selmevia.xintoutiao.bean.login.FindMemberBean;
import com.selmevia.xintoutiao.callback.AdapterCallBack;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.ScanQrDialog;
import com.selmevia.xintoutiao.ui.school.ExpandableItemAdapter;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;

import java.util.ArrayList;

public class CommoExchangeFragment extends BaseFragment implements AdapterCallBack {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_my_earning_view)
    TextView iv_my_earning_view;
    @BindView(R.id.tv_comm_record_view)
    TextView tv_comm_record_view;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commo_exchange_layout;
    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void initData() throws Exception {
        queryLoginInfo(preferenceUtil.getUid());
        // Makes this fragment the AdapterCallBack held by ChatInterfaceManager, so selections
        // reported through that interface land in back; this does not wait for the member info
        // request to finish.
        ChatInterfaceManager.setAdapterCallBack(this);
        tv_comm_record_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CommoRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches member info for uid behind a loading dialog and, on a successful reply, rebuilds the
     * balance text and the tier grid from it. A null reply only closes the dialog. An unsuccessful
     * reply or a transport failure toasts the server or failure message and leaves the grid as it
     * was.
     */
    private void queryLoginInfo(String uid) {
        showLoadingDialog(getActivity());
        NetPresenter.mine_info(uid, new ApiCallBack<FindMemberBean>() {
            @Override
            protected void onSuccess(FindMemberBean bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.isSuccess()) {
                        iv_my_earning_view.setText("我的金币 " + bean.getEarning());
                        ArrayList<MultiItemEntity> list = new ArrayList<>();
                        // Every tier gets the same withdrawable earning and pay openid from this
                        // reply, and differs only in its label, amount string and two drawables.
                        list.add(new CommoExchangeBean("兑换金币 3000", bean.getWithdrawEarning(), "需要绑定微信", "3000", R.drawable.comm_ex_3, R.drawable.comm_monery_3, bean.getPayOpenid()));
                        list.add(new CommoExchangeBean("兑换金币 10000", bean.getWithdrawEarning(), "需要绑定微信", "10000", R.drawable.comm_ex_10, R.drawable.comm_monery_10, bean.getPayOpenid()));
                        list.add(new CommoExchangeBean("兑换金币 30000", bean.getWithdrawEarning(), "需要绑定微信", "30000", R.drawable.comm_ex_30, R.drawable.comm_monery_30, bean.getPayOpenid()));
                        list.add(new CommoExchangeBean("兑换金币 50000", bean.getWithdrawEarning(), "需要绑定微信", "50000", R.drawable.comm_ex_50, R.drawable.comm_monery_50, bean.getPayOpenid()));
                        ExpandableItemAdapter adapter = new ExpandableItemAdapter(list, getActivity());
                        // With a span count of 2, getSpanSize gives an item of TYPE_COMM one
                        // column, so two such tiers share a row; any other view type gets the full
                        // count of 2 and fills its own row.
                        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int type = adapter.getItemViewType(position);
                                return (type == ExpandableItemAdapter.TYPE_COMM ? 1 : manager.getSpanCount());
                                //这里的是和ExpandableItemAdapter里面的Type一致就行
                            }
                        });
                        // A fresh adapter and layout manager replace the previous ones on each
                        // successful load.
                        recycler_view.setAdapter(adapter);
                        recycler_view.setLayoutManager(manager);
                    } else {
                        showToast(bean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                showToast(message);
            }
        });
    }

    /**
     * Submits a withdrawal of the given tier amount, such as "3000", for the stored uid. A
     * successful reply gives no feedback; only an unsuccessful reply's message or the failure
     * message is toasted.
     */
    private void saveWinnerWithdraw(String price) {
        NetPresenter.saveWinnerWithdraw(preferenceUtil.getUid(), price, new ApiCallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                dismissDialog();
                if (bean != null) {
                    if (!bean.isSuccess()) {
                        showToast(bean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                showToast(message);
            }
        });
    }

    @Override
    public void back(String price, String payOpenId) {
        if (TextUtils.isEmpty(payOpenId)) {
            showDialog();
        } else {
            //调提现接口
            saveWinnerWithdraw(price);
        }
    }

    /**
     * Builds a new ScanQrDialog on each call and shows it with a type-1 ShowQrBean that points at
     * a remote image.
     */
    private void showDialog() {
        ScanQrDialog dialog = new ScanQrDialog(getActivity());
        ShowQrBean bean = new ShowQrBean();
        bean.setType(1);
        bean.setUrl("http://app.example/resource/xtt/res/tixian.jpg");
        dialog.setData(bean);
        dialog.show();
    }
}
