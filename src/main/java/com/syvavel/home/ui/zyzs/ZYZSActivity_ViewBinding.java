/*
 * Binds ZYZSActivity's list by id and wires its back and search views to the activity's click
 * method, which receives the tapped view. unbind nulls the list field, removes both listeners and
 * must not be called twice.
 */
package com.syvavel.home.ui.zyzs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of ZYZSActivity by their ids; unbind releases them.
 */
public class ZYZSActivity_ViewBinding implements Unbinder {
  private ZYZSActivity target;

  private View btnBackView;

  private View rlSerchView;

  @UiThread
  public ZYZSActivity_ViewBinding(ZYZSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZSActivity_ViewBinding(final ZYZSActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Found as plain Views, since only a click listener is needed and no typed field is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_serch, "method 'click'");
    rlSerchView = view;
    // Both listeners are debounced, so a second tap before the main thread runs again is ignored.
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
    ZYZSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of touching null views.
    this.target = null;

    target.recyclerView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rlSerchView.setOnClickListener(null);
    rlSerchView = null;
  }
}
