/*
 * Binds one earnings entry per row: the task's image and title, and the earning amount formatted
 * by MoneyUtils with the yuan sign appended. The task is read once per row, and both branches set
 * the same three views. That way every bound field is written on each bind, whether or not the
 * entry carries a task.
 */
package com.selmevia.xintoutiao.ui.profit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.profit.ProfitArticleBean;
import com.selmevia.xintoutiao.utils.MoneyUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

public class ProfitArticleAdapter extends BaseQuickAdapter<ProfitArticleBean.ListBean, BaseViewHolder> {
    public ProfitArticleAdapter() {
        super(R.layout.profit_article_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitArticleBean.ListBean item) {

        // An entry may carry no task; the image, title and price all depend on it, so the check
        // below decides the whole row.
        ProfitArticleBean.ListBean.NewsTaskBean newsTaskBean = item.getNewsTask();
        // A row whose item has no task is cleared, so a recycled row shows nothing of its earlier
        // item.
        if (newsTaskBean != null) {
            //图片
            ImageManager.loadUrlImage(mContext, newsTaskBean.getImgLink(), helper.getView(R.id.iv_article_image));
            //标题
            ((TextView) helper.getView(R.id.tv_article_title)).setText(newsTaskBean.getTaskTitle());

            //钱数  加上元
            ((TextView) helper.getView(R.id.tv_profit_price)).setText(MoneyUtils.getMoney(item.getEarning()) + "元");
        } else {
            ImageManager.loadUrlImage(mContext, null, helper.getView(R.id.iv_article_image));
            helper.setText(R.id.tv_article_title, "");
            helper.setText(R.id.tv_profit_price, "");
        }

    }
}
