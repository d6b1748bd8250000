/*
 * A dialog that lists hot articles vertically, using the data held by BaseDialog. Tapping an item
 * opens ArticleDetailActivity for that article. The replace button posts a ReplaceArticle event on
 * the default EventBus. The more button closes the dialog and opens ArticleListActivity in hot
 * mode.
 */
package com.selmevia.xintoutiao.ui.article;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseDialog;
import com.selmevia.xintoutiao.bean.article.ArticleListBean;
import com.selmevia.xintoutiao.event.EventEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleHotDialog extends BaseDialog<List<ArticleListBean.ListBean>> {

    private BaseQuickAdapter adapter;
    RecyclerView recycler_view;
    TextView btn_replace;
    TextView btn_more_profit;

    public ArticleHotDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_hot_dialog;
    }

    @Override
    protected void initView() throws Exception {
        recycler_view = findViewById(R.id.hot_recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        btn_replace = findViewById(R.id.btn_replace);
        btn_replace.setOnClickListener(this);
        btn_more_profit = findViewById(R.id.btn_more_profit);
        btn_more_profit.setOnClickListener(this);

        adapter = new ArticleHotAdapter();
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListBean.ListBean bean = (ArticleListBean.ListBean) adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    // The class id is always "-1" here, whatever the item is.
                    intent.putExtra("classId", "-1");
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initData() throws Exception {
        onRefresh(getData());
    }

    /**
     * Relies on initView having created the adapter first. Calling it earlier would fail on the
     * null adapter.
     */
    public void onRefresh(List<ArticleListBean.ListBean> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_replace:
                EventBus.getDefault().post(new EventEntity.ReplaceArticle());
                break;
            case R.id.btn_more_profit:
                // The dialog is dismissed before the list screen starts so it does not stay open
                // behind it.
                ArticleHotDialog.this.dismiss();
                Intent intent = new Intent(context, ArticleListActivity.class);
                // type is sent as an int and isHot as the string "1", so the receiving screen must
                // read them with getIntExtra and getStringExtra.
                intent.putExtra("type", 1);
                intent.putExtra("isHot", "1");
                context.startActivity(intent);
                break;

        }
    }
}
