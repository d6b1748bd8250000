/*
 * Backs the novice school list with two levels of rows. A group row shows a SchoolGroupBean's
 * name, and a child row shows a SchoolChildBean's HTML content with inline images. The group count
 * and group items come from mList, while children are reached through each group bean, since this
 * class defines no child accessors. Expanding and collapsing are handled by
 * BaseExpandableRecyclerViewAdapter.
 */
package com.selmevia.xintoutiao.ui.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.glide.URLImageParser;

import java.util.List;

public class SchoolAdapter extends BaseExpandableRecyclerViewAdapter<SchoolGroupBean, SchoolChildBean, SchoolAdapter.GroupVH, SchoolAdapter.ChildVH> {
    /**
     * Stored by reference, so later changes to the caller's list change what getGroupCount and
     * getGroupItem return.
     */
    private List<SchoolGroupBean> mList;
    private Context context;
    public SchoolAdapter(List<SchoolGroupBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public SchoolGroupBean getGroupItem(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shool_stair_item, parent, false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout and text id tv_child_item_name as the content rows in
        // ExpandableItemAdapter.
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shool_stair_stair_item, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, SchoolGroupBean schoolGroupBean, boolean expanded) {
         KLog.e("lgh","------groupBean----"+ schoolGroupBean.getName());
        holder.nameTv.setText(schoolGroupBean.getName());
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, SchoolGroupBean schoolGroupBean, SchoolChildBean schoolChildBean) {
        KLog.e("lgh","------Child----"+ schoolChildBean.getName() );
        // URLImageParser receives the holder's TextView, the row being bound, so loaded images are
        // drawn into whichever recycled row now shows this content.
        holder.nameTv.setText(Html.fromHtml(schoolChildBean.getContent(), new URLImageParser(context, holder.nameTv), null));
    }

    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

        TextView nameTv;
        ImageView foldIv;
        GroupVH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_stair_title);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {

        }
    }

    static class ChildVH extends RecyclerView.ViewHolder {
        TextView nameTv;
        ChildVH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_child_item_name);
        }
    }
}
