/*
 * Binds MyPersonalFragment's annotated fields and click handler to its inflated layout, in
 * ButterKnife's pattern. The constructor looks up each required view by id, assigns it to the
 * fragment's field, and gives the clickable ones a debouncing listener that forwards to
 * onViewClicked. It keeps its own references to those clickable views. unbind, called once when
 * the view is destroyed, clears the fragment's fields and detaches every listener.
 */
package com.selmevia.xintoutiao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class MyPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyPersonalFragment target;

  /**
   * The clickable views are kept here, including rows with no field in the fragment, so unbind can
   * remove their listeners.
   */
  private View rlNotiLayoutView;
  private View ivAnimationViewView;
  private View rlCjwtLayoutView;
  private View rlYqjlLayoutView;
  private View rlRhtxLayoutView;
  private View rlSrmxLayoutView;
  private View rlLxwmLayoutView;

  @UiThread
  public MyPersonalFragment_ViewBinding(final MyPersonalFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_noti_layout, "field 'rl_noti_layout' and method 'onViewClicked'");
    target.rl_noti_layout = Utils.castView(view, R.id.rl_noti_layout, "field 'rl_noti_layout'", RelativeLayout.class);
    rlNotiLayoutView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice and start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only, so they are cast and assigned with no listener attached.
    target.tb_show_notifive = Utils.findRequiredViewAsType(source, R.id.tb_show_notifive, "field 'tb_show_notifive'", TextView.class);
    target.iv_round_view = Utils.findRequiredViewAsType(source, R.id.iv_round_view, "field 'iv_round_view'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_show_ye = Utils.findRequiredViewAsType(source, R.id.tv_show_ye, "field 'tv_show_ye'", TextView.class);
    target.iv_sum_earning = Utils.findRequiredViewAsType(source, R.id.iv_sum_earning, "field 'iv_sum_earning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_animation_view, "field 'iv_animation_view' and method 'onViewClicked'");
    target.iv_animation_view = Utils.castView(view, R.id.iv_animation_view, "field 'iv_animation_view'", ImageView.class);
    ivAnimationViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field in the fragment. Only its listener is set, and the view is stored
    // locally for unbind.
    view = Utils.findRequiredView(source, R.id.rl_cjwt_layout, "method 'onViewClicked'");
    rlCjwtLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yqjl_layout, "method 'onViewClicked'");
    rlYqjlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rhtx_layout, "method 'onViewClicked'");
    rlRhtxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_srmx_layout, "method 'onViewClicked'");
    rlSrmxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lxwm_layout, "method 'onViewClicked'");
    rlLxwmLayoutView = view;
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
    MyPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call throw "Bindings already cleared." instead of
    // touching released views.
    this.target = null;

    target.rl_noti_layout = null;
    target.tb_show_notifive = null;
    target.iv_round_view = null;
    target.tv_user_name = null;
    target.tv_show_ye = null;
    target.iv_sum_earning = null;
    target.iv_animation_view = null;

    rlNotiLayoutView.setOnClickListener(null);
    rlNotiLayoutView = null;
    ivAnimationViewView.setOnClickListener(null);
    ivAnimationViewView = null;
    rlCjwtLayoutView.setOnClickListener(null);
    rlCjwtLayoutView = null;
    rlYqjlLayoutView.setOnClickListener(null);
    rlYqjlLayoutView = null;
    rlRhtxLayoutView.setOnClickListener(null);
    rlRhtxLayoutView = null;
    rlSrmxLayoutView.setOnClickListener(null);
    rlSrmxLayoutView = null;
    rlLxwmLayoutView.setOnClickListener(null);
    rlLxwmLayoutView = null;
  }
}
