/*
 * Connects a WithdrawalActivity's fields and its confirm click to views found under a root view.
 * The constructor fills the fields and attaches a debouncing listener to the confirm button.
 * unbind() clears those fields, removes the listener and can run only once.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

/**
 * ButterKnife binding. It wires the five fields and the confirm click, and unbind() clears them again.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View view2131296344;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_withdrawal_price = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_price, "field 'tv_withdrawal_price'", TextView.class);
    target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
    target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    // The button is kept so that unbind() can remove its listener later.
    view2131296344 = view;
    // The debouncing listener ignores rapid repeat taps and passes the clicked view to
    // onViewClicked.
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
    WithdrawalActivity target = this.target;
    // Clearing target first makes a second unbind() call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.iv_cover = null;
    target.tv_withdrawal_price = null;
    target.tv_wx_name = null;
    target.tv_withdraw_money = null;
    target.recycler_view = null;

    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
