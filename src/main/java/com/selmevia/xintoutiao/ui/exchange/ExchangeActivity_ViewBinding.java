/*
 * Wires ExchangeActivity's four @BindView fields and its @OnClick method to views, and undoes that
 * wiring. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument one resolves each id, casts the typed fields, and attaches a
 * DebouncingOnClickListener to btn_withdraw and to btn_withdrawal_note, both forwarding to
 * onViewClicked. The two clickable views are kept in view2131296319 and view2131296320 so unbind
 * can remove their listeners after nulling the fields.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
    private ExchangeActivity target;

    private View view2131296319;
    private View view2131296320;

    @UiThread
    public ExchangeActivity_ViewBinding(ExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_mine_money = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'tv_mine_money'", TextView.class);
        target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onViewClicked'");
        target.btn_withdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'", TextView.class);
        view2131296319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        // btn_withdrawal_note is looked up only for its click handler and is assigned to no field,
        // so its lookup description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_withdrawal_note, "method 'onViewClicked'");
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_mine_money = null;
        target.tv_withdraw_money = null;
        target.btn_withdraw = null;
        target.tab_layout = null;

        view2131296319.setOnClickListener(null);
        view2131296319 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
    }
}
