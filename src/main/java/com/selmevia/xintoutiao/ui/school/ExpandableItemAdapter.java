/*
 * Renders a mixed list of four item types, and convert casts and binds each item according to its
 * view type. The two heading levels toggle their own expansion on click, which inserts or removes
 * their sub-items in the list. The third type shows HTML content with inline images. The fourth
 * shows an exchange card whose click is forwarded to the AdapterCallBack held by
 * ChatInterfaceManager.
 */
package com.selmevia.xintoutiao.ui.school;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.bean.CommoExchangeBean;
import com.selmevia.xintoutiao.callback.AdapterCallBack;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.selmevia.xintoutiao.utils.glide.ImageManager;
import com.selmevia.xintoutiao.utils.glide.URLImageParser;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Passed to ImageManager and URLImageParser so they can load images into the bound views.
     */
    private Context context;
    public ExpandableItemAdapter(List<MultiItemEntity> data,Context context) {
        super(data);
        // The type constants are compile-time constants, so using them here, ahead of their
        // declarations, still yields 0 to 3.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        addItemType(TYPE_PERSON, R.layout.activity_shool_stair_stair_item);
        addItemType(TYPE_COMM,R.layout.fragment_commo_item_layout);
        this.context = context;
    }

    /**
     * These values must match the type each item entity reports, because convert casts the item
     * based on this value alone. A mismatch throws ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_COMM = 3;

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final HelpGroupBean helpGroupBean = (HelpGroupBean) item;
                helper.setText(R.id.tv_help_title, helpGroupBean.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing earlier rows shifts the positions of
                        // later ones.
                        int pos = helper.getAdapterPosition();
                        KLog.e("lgh", "Level 1 item pos: " + pos);
                        // The bean's own expanded flag chooses the direction: an open group
                        // collapses, and a closed one expands, both with animation.
                        if (helpGroupBean.isExpanded()) {
                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final HelpChildBean helpChildBean = (HelpChildBean) item;
                helper.setText(R.id.tv_child_help_title, helpChildBean.getName())
                        .setImageResource(R.id.iv_expandable_view, helpChildBean.isExpanded() ? R.drawable.help_head : R.drawable.help_foot);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        KLog.e("lgh", "Level 1 item pos: " + pos);
                        if (helpChildBean.isExpanded()) {
                            collapse(pos, true);
                        } else {
                            expand(pos, true);
                        }
                    }
                });
                break;
            case TYPE_PERSON:
                HelpChildChildBean helpBean = (HelpChildChildBean) item;
                // The TextView is fetched first so that URLImageParser draws loaded images into
                // the same view that receives the HTML text.
                TextView textView = helper.getView(R.id.tv_child_item_name);
                helper.setText(R.id.tv_child_item_name, Html.fromHtml(helpBean.getContent(),new URLImageParser(context, textView), null));
                break;

            case TYPE_COMM:
                final CommoExchangeBean commoExchangeBean = (CommoExchangeBean) item;

                ImageView iv_bg = helper.getView(R.id.iv_monery_bg);
                ImageManager.loadResImage(context, commoExchangeBean.getImage_bg(), iv_bg);

                ImageView iv_icon = helper.getView(R.id.iv_gold_icon);
                ImageManager.loadResImage(context, commoExchangeBean.getImage_icon(), iv_icon);

                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(commoExchangeBean.getTitle());

                helper.setText(R.id.tv_gold_num, commoExchangeBean.getContent());

                 // Visibility is set on every branch because rows are recycled, and a title hidden
                 // for an earlier item would otherwise stay hidden. For example, an empty or null
                 // value shows the title, "0" or "-3" shows it, and "5" hides it. A non-integer
                 // value makes parseInt throw NumberFormatException.
                 if (TextUtils.isEmpty(commoExchangeBean.getWithdrawEarning())){

                     tv_title.setVisibility(View.VISIBLE);

                 }else {
                     if (Integer.parseInt(commoExchangeBean.getWithdrawEarning()) > 0) {
                         tv_title.setVisibility(View.GONE);
                     }else {
                         tv_title.setVisibility(View.VISIBLE);
                     }
                 }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read from ChatInterfaceManager on each click, so it is
                        // whichever one was registered last. With none registered, the click does
                        // nothing.
                        AdapterCallBack adapterCallBack = ChatInterfaceManager.getAdapterCallBack();
                        if (adapterCallBack != null){
                            adapterCallBack.back(commoExchangeBean.getEarning(),commoExchangeBean.getPayOpenid());
                        }

                    }
                });
                break;
        }
    }
}
