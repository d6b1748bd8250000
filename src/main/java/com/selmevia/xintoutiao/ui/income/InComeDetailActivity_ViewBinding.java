/*
 * Connects InComeDetailActivity to its layout. Each annotated field is looked up by id in a source
 * view and cast to its declared type. The title view, the today tab and the yesterday tab also get
 * click listeners that forward to onViewClicked. Those three clickable views are kept in fields,
 * so that unbind can detach their listeners after clearing every field on the activity. Binding
 * must happen after the layout is in place, and unbind may run only once.
 */
package com.selmevia.xintoutiao.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class InComeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private InComeDetailActivity target;

    /**
     * view2131296658 and the two fields after it hold the title, today-tab and yesterday-tab
     * views, so their listeners can be removed later.
     */
    private View view2131296658;
    private View view2131296371;
    private View view2131296372;

    @UiThread
    public InComeDetailActivity_ViewBinding(InComeDetailActivity target) {
        // Uses the window's decor view as the root to search, so the content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InComeDetailActivity_ViewBinding(final InComeDetailActivity target, View source) {
        this.target = target;

        View view;
        // When the id is absent from the layout, findRequiredView fails with an error built from
        // this description string instead of returning null.
        view = Utils.findRequiredView(source, R.id.tv_title_heard, "field 'tv_title_heard' and method 'onViewClicked'");
        target.tv_title_heard = Utils.castView(view, R.id.tv_title_heard, "field 'tv_title_heard'", TextView.class);
        view2131296658 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap on the title opens the help screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without click handlers use findRequiredViewAsType, which looks up and casts in
        // one step and fails on a missing id or a wrong type.
        target.tv_today_exchang = Utils.findRequiredViewAsType(source, R.id.tv_today_exchang, "field 'tv_today_exchang'", TextView.class);
        target.tv_today_income = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tv_today_income'", TextView.class);
        target.tv_yestdat_view = Utils.findRequiredViewAsType(source, R.id.tv_yestdat_view, "field 'tv_yestdat_view'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exchange_tab01, "field 'exchange_tab01' and method 'onViewClicked'");
        target.exchange_tab01 = Utils.castView(view, R.id.exchange_tab01, "field 'exchange_tab01'", LinearLayout.class);
        view2131296371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange_tab02, "field 'exchange_tab02' and method 'onViewClicked'");
        target.exchange_tab02 = Utils.castView(view, R.id.exchange_tab02, "field 'exchange_tab02'", LinearLayout.class);
        view2131296372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_today_line = Utils.findRequiredViewAsType(source, R.id.iv_today_line, "field 'iv_today_line'", ImageView.class);
        target.iv_yesterday_line = Utils.findRequiredViewAsType(source, R.id.iv_yesterday_line, "field 'iv_yesterday_line'", ImageView.class);
        target.tv_wz_num = Utils.findRequiredViewAsType(source, R.id.tv_wz_num, "field 'tv_wz_num'", TextView.class);
        target.tv_wz_jb = Utils.findRequiredViewAsType(source, R.id.tv_wz_jb, "field 'tv_wz_jb'", TextView.class);
        target.tv_sp_jb = Utils.findRequiredViewAsType(source, R.id.tv_sp_jb, "field 'tv_sp_jb'", TextView.class);
        target.tv_sp_num = Utils.findRequiredViewAsType(source, R.id.tv_sp_num, "field 'tv_sp_num'", TextView.class);
        target.tv_td_num = Utils.findRequiredViewAsType(source, R.id.tv_td_num, "field 'tv_td_num'", TextView.class);
        target.tv_td_jb_num = Utils.findRequiredViewAsType(source, R.id.tv_td_jb_num, "field 'tv_td_jb_num'", TextView.class);
        target.tv_st_num = Utils.findRequiredViewAsType(source, R.id.tv_st_num, "field 'tv_st_num'", TextView.class);
        target.tv_jb_num = Utils.findRequiredViewAsType(source, R.id.tv_jb_num, "field 'tv_jb_num'", TextView.class);
        target.ll_show_content = Utils.findRequiredViewAsType(source, R.id.ll_show_content, "field 'll_show_content'", LinearLayout.class);
        target.ll_showbg_layout = Utils.findRequiredViewAsType(source, R.id.ll_showbg_layout, "field 'll_showbg_layout'", LinearLayout.class);
        target.tv_st_jb = Utils.findRequiredViewAsType(source, R.id.tv_st_jb, "field 'tv_st_jb'", TextView.class);
        target.tv_jb_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb_jb, "field 'tv_jb_jb'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InComeDetailActivity target = this.target;
        // A second unbind finds target null and throws, so each binding may be released at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so every later call stops at the check above.
        this.target = null;

        // Nulling the fields releases the views from the activity; any code that reads them after
        // unbind sees null.
        target.tv_title_heard = null;
        target.tv_today_exchang = null;
        target.tv_today_income = null;
        target.tv_yestdat_view = null;
        target.exchange_tab01 = null;
        target.exchange_tab02 = null;
        target.iv_today_line = null;
        target.iv_yesterday_line = null;
        target.tv_wz_num = null;
        target.tv_wz_jb = null;
        target.tv_sp_jb = null;
        target.tv_sp_num = null;
        target.tv_td_num = null;
        target.tv_td_jb_num = null;
        target.tv_st_num = null;
        target.tv_jb_num = null;
        target.ll_show_content = null;
        target.ll_showbg_layout = null;
        target.tv_st_jb = null;
        target.tv_jb_jb = null;

        // The listeners capture the activity, so removing them keeps the views from holding on to
        // it after unbind.
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296372.setOnClickListener(null);
        view2131296372 = null;
    }
}
