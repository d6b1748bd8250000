/*
 * Shows the signed-in member's profile page: an unread-count badge, round avatar, ID and nickname,
 * balance and total earning, plus rows that open other screens. Each time the fragment resumes or
 * becomes visible again, queryLoginInfo fetches the member record through NetPresenter.mine_info.
 * setViewData then fills the views and copies a few fields into preferenceUtil. onViewClicked
 * routes taps on the bound views by id, and the contact row opens a QR image dialog instead of an
 * activity.
 */
package com.selmevia.xintoutiao.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseFragment;
import com.selmevia.xintoutiao.bean.ShowQrBean;
import com.selmevia.xintoutiao.bean.login.FindMemberBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.exchange.NewExchangeActivity;
import com.selmevia.xintoutiao.ui.income.InComeDetailActivity;
import com.selmevia.xintoutiao.ui.levernumber.LeverNumberActivity;
import com.selmevia.xintoutiao.ui.recruit.NewAecruitActivity;
import com.selmevia.xintoutiao.ui.school.HelpQuestionActivity;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class MyPersonalFragment extends BaseFragment {


    @BindView(R.id.rl_noti_layout)
    RelativeLayout rl_noti_layout;
    @BindView(R.id.tb_show_notifive)
    TextView tb_show_notifive;
    @BindView(R.id.iv_round_view)
    ImageView iv_round_view;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_show_ye)
    TextView tv_show_ye;
    @BindView(R.id.iv_sum_earning)
    TextView iv_sum_earning;
    @BindView(R.id.iv_animation_view)
    ImageView iv_animation_view;
    /**
     * Holds the last response whose isSuccess() was true; it is replaced on every successful
     * refresh.
     */
    private FindMemberBean findMemberBean;
    /**
     * onResume reads this field and skips the network refresh while it is true.
     */
    private boolean hidden;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_personal;
    }

    @Override
    protected void initView() throws Exception {
    }

    @Override
    protected void initData() throws Exception {
        // Loads a drawable into the image view that also serves as a tap target leading to
        // NewAecruitActivity.
        ImageManager.loadResImage(getActivity(), R.drawable.rukou1, iv_animation_view);
    }

    /**
     * Re-fetches the profile when the fragment is shown again, so the balance updates after
     * returning from another tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryLoginInfo(preferenceUtil.getUid());
        }
    }

    /**
     * Runs on every resume, including returns from the activities this fragment starts, so values
     * changed there appear without a manual reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            queryLoginInfo(preferenceUtil.getUid());
        }
    }

    /**
     * A null response is ignored, and one with isSuccess() false shows its server message as a
     * toast. A transport failure goes to BaseFragment.onFailure. dismissDialog runs first in both
     * callbacks so any loading dialog closes whatever the outcome.
     */
    private void queryLoginInfo(String memberId) {
        NetPresenter.mine_info(memberId, new ApiCallBack<FindMemberBean>() {
            @Override
            protected void onSuccess(FindMemberBean data) {
                dismissDialog();
                if (data == null) return;
                if (data.isSuccess()) {
                    findMemberBean = data;
                    setViewData(data);
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                MyPersonalFragment.this.onFailure(message);
            }

        });

    }

    private void setViewData(FindMemberBean data) {
        if (data != null) {

            // The badge is hidden when mtotal is empty or not above zero. For example, "3" shows
            // the badge with text 3, while "0" hides it. mtotal must be an integer string, or
            // parseInt throws NumberFormatException.
            if (TextUtils.isEmpty(data.getMtotal())) {
                tb_show_notifive.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(data.getMtotal()) > 0) {
                    tb_show_notifive.setVisibility(View.VISIBLE);
                    tb_show_notifive.setText(data.getMtotal());
                } else {
                    tb_show_notifive.setVisibility(View.GONE);
                }
            }
            ImageManager.loadCircleImage(getContext(), data.getHeadurl(), iv_round_view);


            // For member 1024 with nickname Tom, this shows "ID:1024 Tom".
            tv_user_name.setText("ID:" + data.getMemberId() + " " + data.getNickname());
            // Appending "" turns the value into a String, so the setText(CharSequence) overload is
            // used rather than setText(int), which would treat a number as a resource id.
            tv_show_ye.setText(data.getEarning() + "");
            iv_sum_earning.setText(data.getTotalEarning() + "");
            // These preference keys are overwritten on every successful refresh, so later reads
            // get the newest avatar, nickname, openid and withdrawable earning.
            preferenceUtil.setString("nickphoto", data.getHeadurl());
            preferenceUtil.setString("nickname", data.getNickname());
            preferenceUtil.setString("openid", data.getOpenid());
            preferenceUtil.setString("withdrawEarning", data.getWithdrawEarning());
        }
    }

    /**
     * A new Intent is built per tap. Both the animation image and the rl_yqjl_layout row open the
     * same NewAecruitActivity.
     */
    @OnClick({R.id.rl_noti_layout, R.id.iv_animation_view, R.id.rl_cjwt_layout, R.id.rl_yqjl_layout, R.id.rl_rhtx_layout, R.id.rl_srmx_layout, R.id.rl_lxwm_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_animation_view:
                intent.setClass(getActivity(), NewAecruitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_cjwt_layout:
                intent.setClass(getActivity(), HelpQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yqjl_layout:
                intent.setClass(getActivity(), NewAecruitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_rhtx_layout:
                intent.setClass(getActivity(), NewExchangeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_srmx_layout:
                intent.setClass(getActivity(), InComeDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_lxwm_layout:
                showDialog();
                break;
            case R.id.rl_noti_layout:
                // The message page address gets the stored uid appended as its memberId query
                // value and is passed under the "webUrl" extra.
                Intent intentMess = new Intent(getActivity(), LeverNumberActivity.class);
                intentMess.putExtra("webUrl", "http://app.newsportal.example/xttapp/amemssage.html?memberId=" + preferenceUtil.getUid());
                startActivity(intentMess);
                break;
        }
    }



    /**
     * Builds a new ScanQrDialog on each tap with type 0 and a fixed image address, then shows it.
     */
    private void showDialog() {
        ScanQrDialog scanQrDialog = new ScanQrDialog(getActivity());
        ShowQrBean bean = new ShowQrBean();
        bean.setType(0);
        bean.setUrl("http://app.newsportal.example/resource/xtt/res/lianxi4.png");
        scanQrDialog.setData(bean);
        scanQrDialog.show();
    }

}
