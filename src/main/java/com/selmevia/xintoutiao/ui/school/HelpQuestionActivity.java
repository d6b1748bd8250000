/*
 * Requests the help questions from the server and shows them as a fully expanded three-level list.
 * Each top-level entry becomes a HelpGroupBean, each of its questions becomes a HelpChildBean
 * under it, and each question's content becomes one HelpChildChildBean under that question.
 * ExpandableItemAdapter then renders the three levels by type. A loading dialog is shown before
 * the request and dismissed in both the success and failure callbacks.
 */
package com.selmevia.xintoutiao.ui.school;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.HelpQueryBean;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;

import java.util.ArrayList;
import java.util.List;

public class HelpQuestionActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_question_layout);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {
        getHelpQuestion();
    }

    @Override
    protected void initView() throws Exception {

    }
    private  void getHelpQuestion(){
        showLoadingDialog(this);
        NetPresenter.helpQuestion(new ApiCallBack<HelpQueryBean>() {
            @Override
            protected void onSuccess(HelpQueryBean bean) {
                dismissDialog();
                if (bean.isSuccess()) {
                    // A missing or empty list leaves the screen blank with no message; only an
                    // unsuccessful result shows the toast.
                    if (bean.getList() != null && bean.getList().size() > 0){
                        List<MultiItemEntity> res = new ArrayList<>();
                        for (int i = 0; i < bean.getList().size(); i++) {
                            HelpGroupBean helpGroupBean = new HelpGroupBean(bean.getList().get(i).getClassId(),bean.getList().get(i).getName());
                            // Each group's inner list must be non-null, because its size is read
                            // without a check.
                            for (int j = 0; j < bean.getList().get(i).getList().size(); j++) {
                                HelpChildBean helpChildBean = new HelpChildBean(bean.getList().get(i).getList().get(j).getClassId(),bean.getList().get(i).getList().get(j).getTitle());
                                helpGroupBean.addSubItem(helpChildBean);
                                // Every question gets exactly one content child, so expanding a
                                // question reveals a single row.
                                HelpChildChildBean helpChildChildBean = new HelpChildChildBean(bean.getList().get(i).getList().get(j).getContent(),bean.getList().get(i).getList().get(j).getId());
                                helpChildBean.addSubItem(helpChildChildBean);
                            }
                            res.add(helpGroupBean);
                        }
                        final ExpandableItemAdapter adapter = new ExpandableItemAdapter(res,HelpQuestionActivity.this);
                        // 最后的合成效果的 spanCount 均为这个值，也就是将每行分为多少列
                        final GridLayoutManager manager = new GridLayoutManager(HelpQuestionActivity.this, 3);
                        // 设置分配规则
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Every position takes the full span count, so the 3-column grid
                                // still places one item per row: each item spans 3 of 3.
                                return manager.getSpanCount();
                            }
                        });
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setLayoutManager(manager);
                        // expandAll runs after the adapter is attached and opens every group and
                        // question, so all content rows are visible from the start.
                        adapter.expandAll();
                    }
                }else {
                    showToast("查询失败");
                }
            }

            @Override
            protected void onFailure(String message) {
                dismissDialog();
                // Passes the server message on to the activity's own onFailure.
                HelpQuestionActivity.this.onFailure(message);
            }
        });

    }
}
