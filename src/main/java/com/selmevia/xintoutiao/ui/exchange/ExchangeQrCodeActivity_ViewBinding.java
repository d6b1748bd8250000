/*
 * Wires the views of ExchangeQrCodeActivity in the ButterKnife style. The constructor looks up the
 * image and copy views under a root view, stores them in the activity's fields and routes
 * copy-view clicks to onViewClicked. unbind clears those fields and the listener.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class ExchangeQrCodeActivity_ViewBinding implements Unbinder {
  private ExchangeQrCodeActivity target;

  private View tvCopyView;

  @UiThread
  public ExchangeQrCodeActivity_ViewBinding(ExchangeQrCodeActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeQrCodeActivity_ViewBinding(final ExchangeQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_qrcode_view = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_view, "field 'iv_qrcode_view'", ImageView.class);
    // findRequiredView throws if the id is absent, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_copy_view, "field 'tv_copy_view' and method 'onViewClicked'");
    target.tv_copy_view = Utils.castView(view, R.id.tv_copy_view, "field 'tv_copy_view'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // double tap from starting two permission requests.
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
    ExchangeQrCodeActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode_view = null;
    target.tv_copy_view = null;

    // Removing the listener drops the view's reference back to the activity.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
