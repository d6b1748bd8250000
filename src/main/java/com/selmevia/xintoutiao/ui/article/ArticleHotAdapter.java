/*
 * Binds each hot-article row to the item's image, loaded from its image link into iv_article_image
 * through ImageManager, and to its task title shown in tv_article_title.
 */
package com.selmevia.xintoutiao.ui.article;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.article.ArticleListBean;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class ArticleHotAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    public ArticleHotAdapter() {
        super(R.layout.article_hot_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleListBean.ListBean bean) {
        ImageManager.loadUrlImage(mContext, bean.getImgLink(), holder.getView(R.id.iv_article_image));
        ((TextView) holder.getView(R.id.tv_article_title)).setText(bean.getTaskTitle());
    }
}
