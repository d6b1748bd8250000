/*
 * Connects StarfaceActivity's two ImageView fields to views found by id, and sets both fields back
 * to null on unbind.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class StarfaceActivity_ViewBinding implements Unbinder {
  private StarfaceActivity target;

  @UiThread
  public StarfaceActivity_ViewBinding(StarfaceActivity target) {
    // Uses the window's decor view as the search root, so both ids must appear somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarfaceActivity_ViewBinding(StarfaceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view found is not an ImageView.
    target.iv_show_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_show_qrcode, "field 'iv_show_qrcode'", ImageView.class);
    target.iv_bt_share = Utils.findRequiredViewAsType(source, R.id.iv_bt_share, "field 'iv_bt_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarfaceActivity target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show_qrcode = null;
    target.iv_bt_share = null;
  }
}
