/*
 * Shows a horizontal strip of article categories above a content area, where each category has its
 * own article list fragment. initData reads the type and isHot extras, derives newMember and
 * registers this activity for outside refresh calls. request fetches the categories, and onSuccess
 * fills the strip and builds one ArticleListFragment per category in the same order. A
 * FragmentManagerUtils over R.id.container then switches between them, so strip position N always
 * selects fragment N. fragmentManagerUtils stays null until the first non-empty category response
 * arrives.
 */
package com.selmevia.xintoutiao.ui.article;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.base.BaseListActivity;
import com.selmevia.xintoutiao.bean.article.ArticleTypeBean;
import com.selmevia.xintoutiao.bean.article.ArticleTypeListBean;
import com.selmevia.xintoutiao.callback.RefreshFragment;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.selmevia.xintoutiao.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseListActivity implements RefreshFragment {


    /**
     * Horizontal category strip; its selected position mirrors the fragment currently shown.
     */
    private ArticleTypeAdapter adapter;
    /**
     * Built in onSuccess in category order, so list index equals strip position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until categories load; refresh() checks for this.
     */
    FragmentManagerUtils fragmentManagerUtils;
    /**
     * Category type sent to the server as a string; defaults to 1 when the intent has no extra.
     */
    private int type = 1;
    /**
     * Forwarded to every ArticleListFragment: "1" when type is 1, otherwise null.
     */
    private String newMember = null;
    /**
     * Optional filter passed straight through to the category request; null when the intent lacks
     * it.
     */
    private String isHot = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_list_activity);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {

        type = getIntent().getIntExtra("type", 1);
        isHot = getIntent().getStringExtra("isHot");

        // Registers this activity as the RefreshFragment target so refresh() can be triggered from
        // elsewhere.
        ChatInterfaceManager.setRefreshFragment(this);

        if( type==1){
            newMember = "1";
        }else {
            newMember = null ;
        }

        // Runs after type, isHot and newMember are set, so they are in place for anything the base
        // step starts.
        super.initData();

    }


    @Override
    protected BaseQuickAdapter createAdapter() throws Exception {

        adapter = new ArticleTypeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight, redraws the strip so the old and new items restyle, then
                // swaps in the fragment at the same index.
                ArticleListActivity.this.adapter.setSelectedPosition(position);
                ArticleListActivity.this.adapter.notifyDataSetChanged();
                fragmentManagerUtils.showFragment(position);
            }
        });

        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void request() {
        // The int type is turned into a string by concatenation, e.g. 2 becomes "2"; a null
        // response or unsuccessful flag ends in onFailure.
        NetPresenter.ArticleType("" + type, isHot, new ApiCallBack<ArticleTypeListBean>() {
            @Override
            protected void onSuccess(ArticleTypeListBean data) {
                if (data != null) {
                    if (data.isSuccess()) {
                        ArticleListActivity.this.onSuccess(data.getList());
                    } else {
                        ArticleListActivity.this.onFailure(data.getMessage());
                    }
                } else {
                    ArticleListActivity.this.onFailure("服务器繁忙");
                }
            }

            @Override
            protected void onFailure(String msg) {
                ArticleListActivity.this.onFailure(msg);
            }
        });
    }

    @Override
    public <T> void onSuccess(List<T> data) {
        if (data != null && data.size() > 0) {
            goneErrorView();
            // The generic list is cast because request() only ever passes ArticleTypeBean items
            // here.
            adapter.setNewData((List<ArticleTypeBean>) data);
            adapter.notifyDataSetChanged();

            for (int i = 0; i < data.size(); i++) {
                ArticleTypeBean articleTypeBean = (ArticleTypeBean) data.get(i);
                // Each category gets a fragment keyed by its id; newMember is shared by all of
                // them.
                fragments.add(ArticleListFragment.newInstance(articleTypeBean.getId(),newMember));
            }
            fragmentManagerUtils = new FragmentManagerUtils(getSupportFragmentManager(), fragments, R.id.container);
            // Index 0 matches the adapter's default selectedPosition of 0.
            fragmentManagerUtils.showFragment(0);
        } else {
            // An empty or null category list is reported with the same fixed message as a null
            // response.
            onFailure("服务器繁忙");
        }
    }

    @Override
    public void refresh() {
        KLog.e("-----------");
        if (fragmentManagerUtils != null) {
            // Skipped when categories never loaded, since no fragments exist yet.
            fragmentManagerUtils.deleteFragment();
        }
    }
}
