/*
 * Binds article list rows for two item types, 1 and 2, each with its own layout. Every row gets
 * its title, and both known types also load the cover image and a read-count label.
 */
package com.selmevia.xintoutiao.ui.article;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.util.List;

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleListNewBean.ListNewBean, BaseViewHolder> {
    public ArticleListAdapter(List<ArticleListNewBean.ListNewBean> data) {
        super(data);
        // Item types here must match what ListNewBean reports as its item type, or no layout is
        // found.
        addItemType(1, R.layout.article_list_adapter);
        addItemType(2, R.layout.video_list_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListNewBean.ListNewBean item) {

        helper.setText(R.id.tv_article_title, item.getTitle());
        // Types 1 and 2 share binding; any other type shows only the title.
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                ImageManager.loadUrlImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_article_image));
                // The count is prefixed with a fixed label, e.g. pv 35 becomes the label followed
                // by " 35".
                helper.setText(R.id.tv_price, "阅读 " + item.getPv());
             break;
        }


    }
}
