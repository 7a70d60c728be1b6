/*
 * Fills YSSPAllActivity's recyclerView and tv_titel fields and sends back-button taps to its click
 * method; unbind clears the fields and then detaches that listener. view2131492921 holds the
 * back-button view only for that detach step, since the activity has no field for it.
 */
package com.syvavel.home.ui.yssp_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of YSSPAllActivity by their ids; unbind releases them.
 */
public class YSSPAllActivity_ViewBinding implements Unbinder {
  private YSSPAllActivity target;

  private View view2131492921;

  @UiThread
  public YSSPAllActivity_ViewBinding(YSSPAllActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSSPAllActivity_ViewBinding(final YSSPAllActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view2131492921 = view;
    // Debouncing ignores a repeat tap that arrives before the main thread re-enables clicks.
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
    YSSPAllActivity target = this.target;
    // After the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_titel = null;

    view2131492921.setOnClickListener(null);
    view2131492921 = null;
  }
}
