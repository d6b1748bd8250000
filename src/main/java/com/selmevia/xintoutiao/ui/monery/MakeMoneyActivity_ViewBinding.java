/*
 * Binds MakeMoneyActivity's four @BindView fields to views found under a root view. The
 * one-argument constructor uses the window's decor view as that root. Each lookup goes through
 * Utils.findRequiredViewAsType, which rejects an ID that is missing or has the wrong view type.
 * unbind nulls the fields again.
 */
package com.selmevia.xintoutiao.ui.monery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class MakeMoneyActivity_ViewBinding implements Unbinder {
  private MakeMoneyActivity target;

  @UiThread
  public MakeMoneyActivity_ViewBinding(MakeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeMoneyActivity_ViewBinding(MakeMoneyActivity target, View source) {
    this.target = target;

    // Needs setContentView to have run first, or the IDs cannot be found under the root.
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.ll_xinshou_layout = Utils.findRequiredViewAsType(source, R.id.ll_xinshou_layout, "field 'll_xinshou_layout'", LinearLayout.class);
    target.ll_richang_layout = Utils.findRequiredViewAsType(source, R.id.ll_richang_layout, "field 'll_richang_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMoneyActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.ll_xinshou_layout = null;
    target.ll_richang_layout = null;
  }
}
