/*
 * Wires InviteRecruitFragment's two reward text fields and its three share buttons to views under
 * a given root view through ButterKnife. The buttons have no fields on the fragment; only this
 * binder keeps them, each with a debouncing listener that forwards to onViewClicked. That lets
 * unbind detach the listeners and clear the fragment's text fields. unbind must be called only
 * once, because a second call throws.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class InviteRecruitFragment_ViewBinding implements Unbinder {
  private InviteRecruitFragment target;

  private View view2131296672;

  private View view2131296638;

  private View view2131296618;

  @UiThread
  public InviteRecruitFragment_ViewBinding(final InviteRecruitFragment target, View source) {
    this.target = target;

    View view;
    target.tv_yqsy_content = Utils.findRequiredViewAsType(source, R.id.tv_yqsy_content, "field 'tv_yqsy_content'", TextView.class);
    target.tv_tcsy_content = Utils.findRequiredViewAsType(source, R.id.tv_tcsy_content, "field 'tv_tcsy_content'", TextView.class);
    // Looked up only to attach its click listener, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_wx_yq, "method 'onViewClicked'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq_yq, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mdm_yq, "method 'onViewClicked'");
    view2131296618 = view;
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
    InviteRecruitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yqsy_content = null;
    target.tv_tcsy_content = null;

    // Removing the listeners drops the fragment reference that each listener captured.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
