/*
 * Binds HelpQuestionActivity's RecyclerView field to the view with id rv, and clears the field on
 * unbind.
 */
package com.selmevia.xintoutiao.ui.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;

public class HelpQuestionActivity_ViewBinding implements Unbinder {
  private HelpQuestionActivity target;

  @UiThread
  public HelpQuestionActivity_ViewBinding(HelpQuestionActivity target) {
    // Searches from the window's decor view, so rv must be inside the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpQuestionActivity_ViewBinding(HelpQuestionActivity target, View source) {
    this.target = target;

    // Throws if rv is absent or if the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpQuestionActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
