/*
 * Binds the horizontal category tabs and tracks which one is selected. Each tab gets a width that
 * is a share of the window, and the tab at selectedPosition shows the choose marker with larger,
 * title-coloured text. The caller sets the position and must call notifyDataSetChanged for the
 * styles to update.
 */
package com.selmevia.xintoutiao.ui.article;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.article.ArticleTypeBean;
import com.selmevia.xintoutiao.utils.DensityUtil;

public class ArticleTypeAdapter extends BaseQuickAdapter<ArticleTypeBean, BaseViewHolder> {

    /**
     * Starts at 0, matching the first category shown by the activity.
     */
    private int selectedPosition = 0;

    public ArticleTypeAdapter() {
        super(R.layout.article_type_adapter);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleTypeBean item) {
        LinearLayout.LayoutParams layoutParams;
        // With six or more tabs each takes a sixth of the window and the strip scrolls; with fewer
        // they split it evenly, e.g. width 1080 gives 270 each for 4 tabs and 180 each for 8.
        if (getItemCount() >= 6) {
             layoutParams = new LinearLayout.LayoutParams(DensityUtil.getWindowWidth(mContext) / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        }else {
            // getItemCount is at least 1 here, since convert only runs for an existing item.
            layoutParams = new LinearLayout.LayoutParams(DensityUtil.getWindowWidth(mContext) / getItemCount(), LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        helper.getView(R.id.ll_title).setLayoutParams(layoutParams);
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getName());
        // Adapter position is compared so that recycled views restyle correctly on each bind.
        if (helper.getAdapterPosition() == getSelectedPosition()) {
            helper.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
            textView.setTextSize(18);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        } else {
            // INVISIBLE rather than GONE keeps the tab height the same whether or not it is
            // selected.
            helper.getView(R.id.iv_choose).setVisibility(View.INVISIBLE);
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.txt_title_font));
        }
    }
}
