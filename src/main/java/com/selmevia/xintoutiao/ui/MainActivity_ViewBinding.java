/*
 * ButterKnife binding for MainActivity. The constructor finds the three tab layouts in the given
 * root view, stores them in the activity's fields and gives each a debouncing click listener that
 * forwards to onViewClicked. The views are also kept here so that unbind can remove those
 * listeners and clear the activity's fields. unbind can succeed only once.
 */
package com.selmevia.xintoutiao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These keep the bound views so their listeners can be removed after the activity's fields are
   * nulled.
   */
  private View view2131296465;

  private View view2131296466;

  private View view2131296467;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With the window's decor view as the root, the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.main_tab01, "field 'main_tab01' and method 'onViewClicked'");
    target.main_tab01 = Utils.castView(view, R.id.main_tab01, "field 'main_tab01'", LinearLayout.class);
    view2131296465 = view;
    // The debouncing listener drops clicks that follow too quickly after an earlier one, and then
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab02, "field 'main_tab02' and method 'onViewClicked'");
    target.main_tab02 = Utils.castView(view, R.id.main_tab02, "field 'main_tab02'", LinearLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab03, "field 'main_tab03' and method 'onViewClicked'");
    target.main_tab03 = Utils.castView(view, R.id.main_tab03, "field 'main_tab03'", LinearLayout.class);
    view2131296467 = view;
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
    MainActivity target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_tab01 = null;
    target.main_tab02 = null;
    target.main_tab03 = null;

    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
