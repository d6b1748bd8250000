/*
 * Shows a list of school articles, each as a collapsible group whose single child holds that
 * article's HTML content, along with a button that opens ArticleListActivity. initData runs
 * getSchoolData. On success, it maps every SchoolListBean to a SchoolGroupBean titled with the
 * article title and hands the groups to SchoolAdapter, laid out with a vertical
 * LinearLayoutManager. An unsuccessful result shows the server's message, and a request failure
 * goes to the activity's onFailure.
 */
package com.selmevia.xintoutiao.ui.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.SchoolBean;
import com.selmevia.xintoutiao.bean.SchoolListBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.article.ArticleListActivity;

import java.util.ArrayList;
import java.util.List;

public class NoviceSchoolActivity extends BaseActivity  {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_start_rw)
    TextView tv_start_rw;
    private SchoolBean schoolBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = true;
        setContentView(R.layout.activity_shool_layout);
        // Views are bound explicitly right after the layout is set, so recycler_view and
        // tv_start_rw can be used from this point on.
        ButterKnife.bind(this);
        isShowTitleLayout(false);

    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected void initData() throws Exception {
       getSchoolData();
    }

    @OnClick({R.id.tv_start_rw})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_start_rw) {
            Intent intent = new Intent(this, ArticleListActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }
    }

    private void getSchoolData(){
        // This request shows no loading dialog, so neither callback dismisses one.
        NetPresenter.school("",new ApiCallBack<SchoolBean>() {
            @Override
            protected void onSuccess(SchoolBean schoolBean) {
                KLog.e("lgh","-----------daying------"+schoolBean);
                if (schoolBean.isSuccess()){
                    // A null or empty list shows nothing and keeps any earlier schoolBean.
                    if (schoolBean.getList() != null && schoolBean.getList().size() > 0){
                        NoviceSchoolActivity.this.schoolBean = schoolBean;
                        List<SchoolGroupBean> schoolGroups = new ArrayList<>();
                        for (int i = 0; i < schoolBean.getList().size(); i++) {
                            List<SchoolChildBean> childList = new ArrayList<>();
                            SchoolListBean schoolListBean = schoolBean.getList().get(i);
                            // Each group gets exactly one child built from the same list item, so
                            // the group's name and the child's title are both that item's title.
                            childList.add(new SchoolChildBean(schoolListBean.getContent(),schoolListBean.getId(),
                                    schoolListBean.getCreateTime(),schoolListBean.getTitle(),schoolListBean.getUpdateTime(),schoolListBean.getConfigId(),schoolListBean.isDisplay()));
                            SchoolGroupBean schoolGroupBean = new SchoolGroupBean(childList,schoolListBean.getTitle());
                            schoolGroups.add(schoolGroupBean);
                        }
                        // A new layout manager and a new adapter are created on every successful
                        // load, replacing the earlier ones rather than updating them.
                        recycler_view.setLayoutManager(new LinearLayoutManager(NoviceSchoolActivity.this));
                        SchoolAdapter schoolAdapter = new SchoolAdapter(schoolGroups,NoviceSchoolActivity.this);
                        recycler_view.setAdapter(schoolAdapter);
                    }
                }else {
                    // The server's message is shown exactly as received.
                    showToast(schoolBean.getMessage());
                }
            }

            @Override
            protected void onFailure(String message) {
                NoviceSchoolActivity.this.onFailure(message);
            }
        });
    }

}
