/*
 * Binds the web_view field of a QueryH5Activity to the view with that id and clears it again on
 * unbind, which throws if called twice.
 */
package com.selmevia.xintoutiao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.selmevia.xintoutiao.R;

public class QueryH5Activity_ViewBinding implements Unbinder {
  private QueryH5Activity target;

  @UiThread
  public QueryH5Activity_ViewBinding(QueryH5Activity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryH5Activity_ViewBinding(QueryH5Activity target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
