/*
 * Connects HealthQueryRecordActivity's title bar and list fields to views looked up by id, and
 * unbind sets both fields back to null.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;

public class HealthQueryRecordActivity_ViewBinding implements Unbinder {
  private HealthQueryRecordActivity target;

  @UiThread
  public HealthQueryRecordActivity_ViewBinding(HealthQueryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthQueryRecordActivity_ViewBinding(HealthQueryRecordActivity target, View source) {
    this.target = target;

    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthQueryRecordActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleView = null;
    target.recyclerList = null;
  }
}
