/*
 * Drives an expandable RecyclerView of MoneyGroupBean groups, each with MoneyChildBean children,
 * on top of BaseExpandableRecyclerViewAdapter. The base class asks for the group count and items
 * here, and gets each group's children through MoneyGroupBean. A group row shows the title, the
 * reward text and a fold arrow. A child row shows its content and a status label. Tapping the
 * label reports the child's kind, position and content to the registered CallBack.
 */
package com.selmevia.xintoutiao.ui.monery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;

import java.util.List;

public class MakeMoneyAdapter extends
        BaseExpandableRecyclerViewAdapter<MoneyGroupBean, MoneyChildBean, MakeMoneyAdapter.GroupVH, MakeMoneyAdapter.ChildVH> {

    private List<MoneyGroupBean> mList;
    private Context mContext;

    public MakeMoneyAdapter(List<MoneyGroupBean> groupList,Context mContext) {
        // Keeps the caller's list itself, so changes the caller makes to it appear in
        // getGroupCount and getGroupItem.
        this.mList = groupList;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public MoneyGroupBean getGroupItem(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        return new GroupVH(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_make_money_item_layout, viewGroup, false));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChildVH(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_make_money_item_item_layout, viewGroup, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, MoneyGroupBean groupBean, boolean expand) {
        KLog.e("lgh","------groupBean----"+groupBean.getTitle());
        holder.nameTv.setText(groupBean.getTitle());
        holder.monery.setText(groupBean.getMonery());
        // A group with no children shows no arrow. INVISIBLE rather than GONE keeps the arrow's
        // space in the row.
        if (groupBean.isExpandable()) {
            holder.foldIv.setVisibility(View.VISIBLE);
            // Sets the arrow to match the state at bind time. Later toggles are handled by
            // GroupVH.onExpandStatusChanged without a rebind.
            holder.foldIv.setImageResource(expand
                    ? R.drawable.ic_arrow_expanding
                    : R.drawable.ic_arrow_folding);
        } else {
            holder.foldIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, MoneyGroupBean groupBean, final MoneyChildBean childBean) {
        KLog.e("lgh","------Child----"+childBean.getContent());
        // Content goes through Html.fromHtml, so any markup in it is rendered instead of shown
        // literally.
        holder.nameTv.setText(Html.fromHtml(childBean.getContent()));
        // A null or empty type shows "去完成", and anything else shows "已完成". For example, type ""
        // gives the first and "1" the second. The label stays clickable in both cases.
        if (TextUtils.isEmpty(childBean.getType())){
            holder.tv_go_start.setText("去完成");
        }else {
            holder.tv_go_start.setText("已完成");
        }

        // A new listener is set on each bind and captures this row's childBean, so a recycled
        // holder reports the row it now shows.
        holder.tv_go_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, taps are ignored.
                if (callback != null){
                    callback.setData(childBean.getKind(),childBean.getPosition(),childBean.getContent());
                }
            }
        });

    }

    static class GroupVH extends BaseGroupViewHolder {

        TextView nameTv;
        TextView monery;
        ImageView foldIv;

        GroupVH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_title_view);
            monery = itemView.findViewById(R.id.tv_money_view);
            foldIv = itemView.findViewById(R.id.foldIv);
        }

        @Override
        protected void onExpandStatusChanged(
                RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            foldIv.setImageResource(isExpanding
                    ? R.drawable.ic_arrow_expanding
                    : R.drawable.ic_arrow_folding);
        }
    }

    static class ChildVH extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView tv_go_start;

        ChildVH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.child_item_name);
            tv_go_start = itemView.findViewById(R.id.tv_go_start);
        }
    }

    /**
     * Implemented by MakeMoneyActivity to turn a tapped child's position into a destination
     * screen.
     */
    public interface  CallBack{
        void setData(int kind,int position,String content);
    }

    private CallBack callback;

    public CallBack getCallback() {
        return callback;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }
}
