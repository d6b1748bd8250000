/*
 * Wires the two tab views of NewExchangeActivity in the ButterKnife style. The constructor finds
 * each tab under a root view, casts it to LinearLayout for the activity's fields and routes clicks
 * on it to onViewClicked. Both views are also kept here so unbind can remove their listeners.
 * unbind clears the activity's fields and these references.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class NewExchangeActivity_ViewBinding implements Unbinder {
  private NewExchangeActivity target;

  /**
   * Held only so unbind can detach this tab's listener.
   */
  private View exchangeTab01View;

  private View exchangeTab02View;

  @UiThread
  public NewExchangeActivity_ViewBinding(NewExchangeActivity target) {
    // The decor view is the root, so setContentView must already have run when this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExchangeActivity_ViewBinding(final NewExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if exchange_tab01 is missing from the layout; the description names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.exchange_tab01, "field 'exchange_tab01' and method 'onViewClicked'");
    target.exchange_tab01 = Utils.castView(view, R.id.exchange_tab01, "field 'exchange_tab01'", LinearLayout.class);
    exchangeTab01View = view;
    // Both tabs share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast and click routing as the first tab, for exchange_tab02.
    view = Utils.findRequiredView(source, R.id.exchange_tab02, "field 'exchange_tab02' and method 'onViewClicked'");
    target.exchange_tab02 = Utils.castView(view, R.id.exchange_tab02, "field 'exchange_tab02'", LinearLayout.class);
    exchangeTab02View = view;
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
    NewExchangeActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchange_tab01 = null;
    target.exchange_tab02 = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    exchangeTab01View.setOnClickListener(null);
    exchangeTab01View = null;
    exchangeTab02View.setOnClickListener(null);
    exchangeTab02View = null;
  }
}
