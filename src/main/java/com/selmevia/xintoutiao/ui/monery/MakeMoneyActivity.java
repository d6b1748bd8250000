/*
 * Shows two expandable lists of reward tasks, a new-user section and a daily section, and sends
 * taps on a task to the matching screen. Each time the activity resumes, requestMoney asks
 * NetPresenter.makeMoney for the stored user's task data. On success, dataJudge turns the counts
 * into MoneyGroupBean/MoneyChildBean groups and installs a fresh MakeMoneyAdapter on each
 * RecyclerView, with this activity as the adapter's CallBack. A tap on a child's action label
 * comes back through setData. A failed request is handed to the base class's onFailure.
 */
package com.selmevia.xintoutiao.ui.monery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.MakeMoneryBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.article.ArticleListActivity;
import com.selmevia.xintoutiao.ui.recruit.AecruitActivity;

import java.util.ArrayList;
import java.util.List;

public class MakeMoneyActivity extends BaseActivity implements MakeMoneyAdapter.CallBack {

    /**
     * Filled in by MakeMoneyActivity_ViewBinding. recyclerview1 shows the new-user groups and
     * recyclerview2 the daily groups.
     */
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.ll_xinshou_layout)
    LinearLayout ll_xinshou_layout;
    @BindView(R.id.ll_richang_layout)
    LinearLayout ll_richang_layout;

    /**
     * Rebuilt on every setData call, so it only ever holds the most recent navigation Intent.
     */
    private Intent intent;

    /**
     * Left empty: the screen is built in onCreate, and its data is loaded in onResume.
     */
    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void initData() throws Exception {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = true;
        setContentView(R.layout.activity_make_money_layout);
        isShowTitleLayout(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate rebuilds both lists every time the user comes
        // back, for example from ArticleListActivity, so counts that changed while away are shown.
        requestMoney();
    }

    private void requestMoney() {

        NetPresenter.makeMoney(preferenceUtil.getUid(), new ApiCallBack<MakeMoneryBean>() {
            @Override
            protected void onSuccess(MakeMoneryBean data) {
                KLog.e("lgh", "-----------daying------" + data);
                // A null response changes nothing, so the lists keep whatever the last successful
                // request built, or stay empty on the first open.
                if (data != null){
                    dataJudge(data);
                }
            }

            @Override
            protected void onFailure(String err) {
                // Only the error reaches the base class; the current lists and section visibility
                // stay as they were.
                MakeMoneyActivity.this.onFailure(err);
            }
        });
    }

    /**
     * Rebuilds both sections from one response. The new-user block needs two things:
     * getDayTypeEarning() must be null, and at least one of the five type counts must be empty.
     * For example, with dayTypeEarning null, type101Count "1" and type102Count "", the section is
     * shown. Any non-null dayTypeEarning hides it whatever the counts are.
     */
    private void dataJudge(MakeMoneryBean data) {

        // New-user tasks are only listed while some first-time reward is still open
        if (data.getDayTypeEarning() == null && (
                TextUtils.isEmpty(data.getType101Count())
                        || TextUtils.isEmpty(data.getType102Count())
                        || TextUtils.isEmpty(data.getType104Count())
                        || TextUtils.isEmpty(data.getType105Count())
                        || TextUtils.isEmpty(data.getType106Count())
        )) {
            ll_xinshou_layout.setVisibility(View.VISIBLE);
            List<MoneyGroupBean> groupList = new ArrayList<>();
            List<MoneyChildBean> list1 = new ArrayList<>();
            // Arguments are content, count, kind and position. The count becomes the child's type,
            // and the adapter shows "done" when it is non-empty. Kind 0 marks new-user rows.
            // Position 0 to 3 selects the destination in setData.
            list1.add(new MoneyChildBean("新用户首次分享文章获得奖励",data.getType101Count(),0,0));
            groupList.add(new MoneyGroupBean(list1, "转发文章", "+0.2元"));

            List<MoneyChildBean> list2 = new ArrayList<>();
            list2.add(new MoneyChildBean("新用户首次分享视频获得奖励",data.getType102Count(),0,1));
            groupList.add(new MoneyGroupBean(list2, "转发视频", "+0.2元"));

            List<MoneyChildBean> list3 = new ArrayList<>();
            list3.add(new MoneyChildBean("新用户首次分享高价文获得奖励",data.getType105Count(),0,2));
            groupList.add(new MoneyGroupBean(list3, "转发高价文", "+0.2元"));

            List<MoneyChildBean> list4 = new ArrayList<>();
            list4.add(new MoneyChildBean("新用户首次分享收徒获得奖励",data.getType106Count(),0,3));
            groupList.add(new MoneyGroupBean(list4, "转发收徒", "+0.2元"));

            // A new layout manager and adapter are created on every call, so expand and collapse
            // state resets each time the screen resumes.
            recyclerview1.setLayoutManager(new LinearLayoutManager(this));
            MakeMoneyAdapter groupAdapter = new MakeMoneyAdapter(groupList,this);
            recyclerview1.setAdapter(groupAdapter);
            // The adapter's click listener reads callback at tap time, so setting it after
            // setAdapter still takes effect for every row.
            groupAdapter.setCallback(this);

        }else{
            // Only the container is hidden; recyclerview1 keeps any adapter from an earlier
            // response.
            ll_xinshou_layout.setVisibility(View.GONE);
        }


        // The daily section is built unconditionally, whatever the new-user check decided.
        List<MoneyGroupBean> groupList = new ArrayList<>();
        List<MoneyChildBean> list1 = new ArrayList<>();
        // Kind 1 marks daily rows. The positions repeat 0 to 3, so each daily row opens the same
        // screen as the new-user row in the same slot.
        list1.add(new MoneyChildBean("每日首次分享文章并打开计费后获得奖励",data.getNewsTaskCount(),1,0));
        groupList.add(new MoneyGroupBean(list1, "转发文章", "+0.01元"));

        List<MoneyChildBean> list2 = new ArrayList<>();
        list2.add(new MoneyChildBean("每日首次分享视频并打开计费后获得奖励",data.getVideoTaskCount(),1,1));
        groupList.add(new MoneyGroupBean(list2, "转发视频", "+0.01元"));

        List<MoneyChildBean> list3 = new ArrayList<>();
        list3.add(new MoneyChildBean("每日首次分享高价文并打开计费后获得奖励",data.getAdvTaskCount(),1,2));
        groupList.add(new MoneyGroupBean(list3, "转发高价文", "+0.01元"));

        List<MoneyChildBean> list4 = new ArrayList<>();
        list4.add(new MoneyChildBean("每日首次分享收徒非会员用户打开",data.getType6Count(),1,3));
        groupList.add(new MoneyGroupBean(list4, "转发收徒", "+0.01元"));

        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        MakeMoneyAdapter groupAdapter = new MakeMoneyAdapter(groupList,this);
        recyclerview2.setAdapter(groupAdapter);

        groupAdapter.setCallback(this);
    }

    /**
     * Only position picks the destination. kind and content are ignored, so a first-time row and a
     * daily row at the same position open the same screen. Positions 0 and 2 both open the article
     * list with type 1, position 1 uses type 2, position 3 opens the recruit screen, and any other
     * value does nothing.
     */
    @Override
    public void setData(int kind,int position, String content) {
        switch (position){
            case 0:
                intent = new Intent(this,ArticleListActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;

            case 1:
                intent = new Intent(this,ArticleListActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;

            case 2:
                intent = new Intent(this,ArticleListActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;

            case 3:
                // Unlike the article-list cases, no "type" extra is added here.
                intent = new Intent(this,AecruitActivity.class);
                startActivity(intent);
                break;
        }
    }
}
