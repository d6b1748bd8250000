/*
 * Binds recommended article rows, loading each cover image and setting the title from the
 * ListNewBean item.
 */
package com.selmevia.xintoutiao.ui.article;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class ArticleRecommendAdapter extends BaseQuickAdapter<ArticleListNewBean.ListNewBean, BaseViewHolder> {
    public ArticleRecommendAdapter() {
        super(R.layout.atricle_recommend_adapter);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleListNewBean.ListNewBean item) {

        ImageManager.loadUrlImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_article_image));
        helper.setText(R.id.tv_article_title, item.getTitle());
    }
}
