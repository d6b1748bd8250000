/*
 * Connects the views of an inflated layout to the fields of a PersonalFragment and routes clicks
 * on the two image views, btn_main_daily and iv_mine_photo, to the fragment's onViewClicked. The
 * constructor does every lookup at once, so it must run after the layout exists. unbind later
 * nulls each field the constructor set and detaches both listeners. The two clickable views are
 * kept in their own fields because unbind still needs them after the fragment's fields are
 * cleared. Each instance can be unbound only once.
 */
package com.selmevia.xintoutiao.ui;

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
import com.youth.banner.Banner;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, which uses that null to detect a repeated
   * unbind.
   */
  private PersonalFragment target;

  private View btnMainDailyView;

  private View ivMinePhotoView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so a layout lacking any
    // bound view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_main_daily, "field 'btn_main_daily' and method 'onViewClicked'");
    target.btn_main_daily = Utils.castView(view, R.id.btn_main_daily, "field 'btn_main_daily'", ImageView.class);
    btnMainDailyView = view;
    // The debouncing listener drops rapid repeat taps, and both views share the same handler, so
    // onViewClicked tells them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_mine_money = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'tv_mine_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_photo, "field 'iv_mine_photo' and method 'onViewClicked'");
    target.iv_mine_photo = Utils.castView(view, R.id.iv_mine_photo, "field 'iv_mine_photo'", ImageView.class);
    ivMinePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_mine_number = Utils.findRequiredViewAsType(source, R.id.tv_mine_number, "field 'tv_mine_number'", TextView.class);
    target.tv_mine_profit = Utils.findRequiredViewAsType(source, R.id.tv_mine_profit, "field 'tv_mine_profit'", TextView.class);
    target.tv_mine_pupil = Utils.findRequiredViewAsType(source, R.id.tv_mine_pupil, "field 'tv_mine_pupil'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_main_daily = null;
    target.recycler_view = null;
    target.tv_mine_money = null;
    target.iv_mine_photo = null;
    target.tv_mine_number = null;
    target.tv_mine_profit = null;
    target.tv_mine_pupil = null;
    target.banner = null;

    btnMainDailyView.setOnClickListener(null);
    btnMainDailyView = null;
    ivMinePhotoView.setOnClickListener(null);
    ivMinePhotoView = null;
  }
}
