/*
 * Connects CommoExchangeFragment's three @BindView fields to views in a given root, and later
 * releases them. The constructor resolves each id in source and casts it, failing with an
 * exception that names the field when a view is missing or has another type. unbind nulls the
 * stored target and the fields, so a second unbind throws IllegalStateException.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class CommoExchangeFragment_ViewBinding implements Unbinder {
    private CommoExchangeFragment target;

    @UiThread
    public CommoExchangeFragment_ViewBinding(CommoExchangeFragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.iv_my_earning_view = Utils.findRequiredViewAsType(source, R.id.iv_my_earning_view, "field 'iv_my_earning_view'", TextView.class);
        target.tv_comm_record_view = Utils.findRequiredViewAsType(source, R.id.tv_comm_record_view, "field 'tv_comm_record_view'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommoExchangeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.iv_my_earning_view = null;
        target.tv_comm_record_view = null;
    }
}
