/*
 * Binds NoviceSchoolActivity's RecyclerView and start button, routes the button's clicks to
 * onViewClicked, and undoes all of this on unbind.
 */
package com.selmevia.xintoutiao.ui.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class NoviceSchoolActivity_ViewBinding implements Unbinder {
  private NoviceSchoolActivity target;

  /**
   * Kept so that unbind can still reach the button and remove its click listener after the
   * target's field has been set to null.
   */
  private View tvStartRwView;

  @UiThread
  public NoviceSchoolActivity_ViewBinding(NoviceSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceSchoolActivity_ViewBinding(final NoviceSchoolActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    View view;
    // The view is found once as a plain View and then cast, so one reference serves the field, the
    // listener and tvStartRwView.
    view = Utils.findRequiredView(source, R.id.tv_start_rw, "field 'tv_start_rw' and method 'onViewClicked'");
    target.tv_start_rw = Utils.castView(view, R.id.tv_start_rw, "field 'tv_start_rw'", TextView.class);
    tvStartRwView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset has run, which limits
    // rapid repeated taps on the button.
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
    NoviceSchoolActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_start_rw = null;

    // Removing the listener releases its reference to the activity, which it holds through target.
    tvStartRwView.setOnClickListener(null);
    tvStartRwView = null;
  }
}
