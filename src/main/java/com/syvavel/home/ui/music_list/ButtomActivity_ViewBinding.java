/*
 * Fills ButtomActivity's list and v_finish fields and sends taps on both v_finish and tv_finish to
 * its click method, which must tell them apart by the view it receives. vFinishView and
 * tvFinishView keep the listening views so that unbind can detach the listeners that hold the
 * activity.
 */
package com.syvavel.home.ui.music_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;
import com.syvavel.shop.view.MyListView;

/**
 * Binds the views and clicks of ButtomActivity by their ids; unbind releases them.
 */
public class ButtomActivity_ViewBinding implements Unbinder {
  private ButtomActivity target;

  private View vFinishView;

  private View tvFinishView;

  @UiThread
  public ButtomActivity_ViewBinding(ButtomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ButtomActivity_ViewBinding(final ButtomActivity target, View source) {
    this.target = target;

    View view;
    // The list is cast to MyListView, so a layout with another class under that id fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = view;
    vFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_finish gets only a listener and no field on the activity, so its view is held here alone.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.v_finish = null;

    vFinishView.setOnClickListener(null);
    vFinishView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
