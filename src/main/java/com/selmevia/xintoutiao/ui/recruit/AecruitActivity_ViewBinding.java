/*
 * Connects AecruitActivity's annotated fields and click handler to views in its layout through
 * ButterKnife, and undoes that in unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor looks up each required view, casts it to the
 * declared type, and attaches a debouncing listener that forwards both share buttons to
 * onViewClicked. The two click views are kept in their own fields so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class AecruitActivity_ViewBinding implements Unbinder {
  private AecruitActivity target;

  private View view2131296643;

  private View view2131296642;

  @UiThread
  public AecruitActivity_ViewBinding(AecruitActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AecruitActivity_ViewBinding(final AecruitActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when its id is absent, so a layout without these views fails
    // at bind time rather than on first use.
    target.iv_round_view = Utils.findRequiredViewAsType(source, R.id.iv_round_view, "field 'iv_round_view'", ImageView.class);
    target.iv_erweima_view = Utils.findRequiredViewAsType(source, R.id.iv_erweima_view, "field 'iv_erweima_view'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_weixin, "field 'tv_share_weixin' and method 'onViewClicked'");
    target.tv_share_weixin = Utils.castView(view, R.id.tv_share_weixin, "field 'tv_share_weixin'", TextView.class);
    view2131296643 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // statistics requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pyq, "field 'tv_share_pyq' and method 'onViewClicked'");
    target.tv_share_pyq = Utils.castView(view, R.id.tv_share_pyq, "field 'tv_share_pyq'", TextView.class);
    view2131296642 = view;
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
    AecruitActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_round_view = null;
    target.iv_erweima_view = null;
    target.tv_user_name = null;
    target.tv_share_weixin = null;
    target.tv_share_pyq = null;

    // The listeners capture the activity, so removing them lets the views drop that reference.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
  }
}
