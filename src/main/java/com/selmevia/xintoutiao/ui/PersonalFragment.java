/*
 * Builds a personal home screen: a network-loaded image banner, a four-column grid of eight
 * shortcuts, a member summary and a user-info dialog. initView starts the banner request and sets
 * up the grid and its position-based click routing. initData then fills the grid from two parallel
 * arrays, so initView must run first because initData uses the adapter. On resume or when shown
 * again, queryLoginInfo fetches the member record into findMemberBean, which setViewData renders
 * and which showDialog later reads.
 */
package com.selmevia.xintoutiao.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseFragment;
import com.selmevia.xintoutiao.bean.BannerBean;
import com.selmevia.xintoutiao.bean.MainBean;
import com.selmevia.xintoutiao.bean.login.FindMemberBean;
import com.selmevia.xintoutiao.dialog.CustomDialog;
import com.selmevia.xintoutiao.event.EventEntity;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.article.ArticleListActivity;
import com.selmevia.xintoutiao.ui.exchange.ExchangeActivity;
import com.selmevia.xintoutiao.ui.feedback.FeedbackActivity;
import com.selmevia.xintoutiao.ui.monery.MakeMoneyActivity;
import com.selmevia.xintoutiao.ui.profit.ProfitActivity;
import com.selmevia.xintoutiao.ui.recruit.AecruitActivity;
import com.selmevia.xintoutiao.ui.school.NoviceSchoolActivity;
import com.selmevia.xintoutiao.utils.MoneyUtils;
import com.selmevia.xintoutiao.utils.MyImageLoader;
import com.selmevia.xintoutiao.utils.glide.ImageManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalFragment extends BaseFragment {


    @BindView(R.id.iv_mine_photo)
    ImageView iv_mine_photo;
    @BindView(R.id.tv_mine_pupil)
    TextView tv_mine_pupil;
    @BindView(R.id.tv_mine_number)
    TextView tv_mine_number;
    @BindView(R.id.tv_mine_profit)
    TextView tv_mine_profit;
    @BindView(R.id.tv_mine_money)
    TextView tv_mine_money;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Created in initView and filled in initData.
     */
    private MainAdapter adapter;
    /**
     * Shared by grid clicks and banner clicks. Each click assigns a fresh Intent before starting
     * it.
     */
    private Intent intent;
    @BindView(R.id.btn_main_daily)
    ImageView btn_main_daily;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Null until the first successful profile response, and the avatar tap does nothing until
     * then.
     */
    private FindMemberBean findMemberBean;
    /**
     * Banner image addresses in the same order as the banner response list, so banner position i
     * refers to list element i.
     */
    private List<String> mList;
    private boolean hidden;

    /**
     * Index i of redIds and titles together make grid cell i. initData loops over titles.length
     * and indexes redIds with the same i, so the arrays must stay the same length. The onItemClick
     * switch also depends on this order.
     */
    private int[] redIds = {R.drawable.ic_main_task, R.drawable.ic_main_profit,
            R.drawable.ic_main_pupil, R.drawable.ic_main_video,
            R.drawable.ic_main_article, R.drawable.ic_main_withdraw,
            R.drawable.ic_main_mine, R.drawable.ic_main_school};
    private String[] titles = {"开始任务", "收入明细", "我要收徒", "精彩视频", "高价文", "我要提现", "联系我们", "新手学堂"};

    @Override
    protected int getLayoutId() {
        return R.layout.personal_fragment;
    }

    @Override
    protected void initView() throws Exception {
        getBanner();
        // Four columns for eight entries gives two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        adapter = new MainAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 starts no activity. It posts EventEntity.ArticleMain on the default
                // EventBus for whichever subscriber handles it.
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new EventEntity.ArticleMain());
                        break;
                    case 1:
                        intent = new Intent(getContext(), ProfitActivity.class);

                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getContext(), AecruitActivity.class);

                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getContext(), ArticleListActivity.class);
                        // The same ArticleListActivity serves positions 3 and 4. Only the "type"
                        // extra, 2 or 1, tells them apart.
                        intent.putExtra("type",2);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getContext(), ArticleListActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getContext(), ExchangeActivity.class);

                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getContext(), FeedbackActivity.class);
                        // The current uid is appended as the memberId query value of the page
                        // passed under "webUrl".
                        intent.putExtra("webUrl", "http://app.newsportal.example/chat/28/index.jhtml?memberId=" + preferenceUtil.getUid());
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getContext(), NoviceSchoolActivity.class);

                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() throws Exception {
        ImageManager.loadResImage(getActivity(), R.drawable.daily, btn_main_daily);
        List<MainBean> list = new ArrayList<>();
        // For example, i = 1 pairs ic_main_profit with the second title, and tapping that cell at
        // position 1 opens ProfitActivity.
        for (int i = 0; i < titles.length; i++) {
            MainBean bean = new MainBean();
            bean.setRedId(redIds[i]);
            bean.setTitle(titles[i]);
            list.add(bean);
        }
        // setNewData replaces any previous list, so calling initData again does not duplicate
        // entries.
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Follows the same response handling as the other profile screen, with one addition: a
     * successful record is also logged through KLog before being stored and rendered.
     */
    private void queryLoginInfo(String memberId) {
        NetPresenter.mine_info(memberId, new ApiCallBack<FindMemberBean>() {
            @Override
            protected void onSuccess(FindMemberBean data) {
                dismissDialog();
                if (data == null) return;
                if (data.isSuccess()) {
                    KLog.e("lgh", data);
                    findMemberBean = data;
                    setViewData(data);
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                PersonalFragment.this.onFailure(message);
            }

        });

    }

    private void setViewData(FindMemberBean data) {
        if (data != null) {
            // The member number comes from the stored uid, not from the response. Money values go
            // through MoneyUtils.getMoney before being placed into the format strings.
            tv_mine_number.setText(String.format(getString(R.string.number), preferenceUtil.getUid()));
            tv_mine_money.setText("" + MoneyUtils.getMoney(data.getEarning()));
            tv_mine_profit.setText(String.format(getString(R.string.today_profit), MoneyUtils.getMoney(data.getTodayEarning())));
            tv_mine_pupil.setText(String.format(getString(R.string.today_pupil), data.getTodayInviteNum()));
            ImageManager.loadCircleImage(getContext(), data.getHeadurl(), iv_mine_photo);
            // Stores avatar, nickname and openid under shared preference keys so later reads see
            // the latest profile.
            preferenceUtil.setString("nickphoto", data.getHeadurl());
            preferenceUtil.setString("nickname", data.getNickname());
            preferenceUtil.setString("openid", data.getOpenid());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryLoginInfo(preferenceUtil.getUid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            queryLoginInfo(preferenceUtil.getUid());
        }
    }

    @OnClick({R.id.iv_mine_photo, R.id.btn_main_daily})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_photo:
                // showDialog reads findMemberBean directly, so the tap is ignored until a profile
                // has loaded.
                if (findMemberBean != null) {
                    showDialog();
                }
                break;
            case R.id.btn_main_daily:
                Intent intent = new Intent();
                intent.setClass(getActivity(), MakeMoneyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Inflates a fresh info layout on each call and fills it from findMemberBean and the stored
     * uid. It then shows it inside a CustomDialog whose right button only dismisses it.
     */
    private void showDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.acitivty_main_dialog, null);
        TextView nikeView = dialogView.findViewById(R.id.tv_nike_view);
        TextView bianhaoView = dialogView.findViewById(R.id.tv_bianhao_view);
        TextView userbindView = dialogView.findViewById(R.id.tv_userbind_view);
        TextView weixinBindView = dialogView.findViewById(R.id.tv_weixin_bind);
        TextView shifuView = dialogView.findViewById(R.id.tv_shifu_view);

        nikeView.setText(findMemberBean.getNickname());
        bianhaoView.setText(preferenceUtil.getUid());
        if (TextUtils.isEmpty(findMemberBean.getMobile())) {
            userbindView.setText("未绑定");
        } else {
            String phone = findMemberBean.getMobile();
            // Keeps the first three and last four characters. For example, 13812345678 becomes
            // 138****5678.
            userbindView.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        }

        if (TextUtils.isEmpty(findMemberBean.getOpenid())) {
            weixinBindView.setText("未绑定");
        } else {
            weixinBindView.setText("已绑定");
        }
        // Shows the parent id when present, otherwise a fixed placeholder text.
        if (TextUtils.isEmpty(findMemberBean.getParentId())) {
            shifuView.setText("无");
        } else {
            shifuView.setText(findMemberBean.getParentId());
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setTitleShow(0);
        builder.setLeftTitle("用户信息");
        builder.setButtonLayoutVisi(1);
        builder.setContentView(dialogView);
        builder.setWindowClose(false);
        builder.create().show();
        builder.setRightButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * The click handler reads the captured response by position, which works because mList is
     * built in the same order. A failed request leaves the banner unconfigured and shows nothing.
     */
    private void getBanner() {
        NetPresenter.get_Banner(preferenceUtil.getUid(), new ApiCallBack<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean data) {
                if (data != null) {
                    if (data.isSuccess()){
                        mList = new ArrayList<>();
                        for (int i = 0; i < data.getList().size(); i++) {
                            mList.add(data.getList().get(i).getImgUrl());
                        }
                        // MyImageLoader must be set before setImages and start.
                        banner.setImageLoader(new MyImageLoader());
                        banner.setImages(mList);
                        // Slides advance every 4000 ms.
                        banner.setDelayTime(4000);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Entries with an empty url are not clickable. Others open
                                // QueryH5Activity with the url under the "url" extra.
                                if (!TextUtils.isEmpty(data.getList().get(position).getUrl())){
                                    intent = new Intent(getActivity(), QueryH5Activity.class);
                                    intent.putExtra("url",data.getList().get(position).getUrl());
                                    startActivity(intent);
                                }

                            }
                        });
                        // start is called last, after the loader, images, delay and listener are
                        // all in place.
                        banner.start();
                    }
                }
            }
            @Override
            protected void onFailure(String message) {

            }
        });
    }
}
