/*
 * Fills JinPinActivity's view fields from its layout and sends back-button taps to its click
 * method; unbind reverses both. The one-argument constructor searches the window's decor view, so
 * the content view must be set first. view2131492921 holds the back-button view only so that
 * unbind can remove the listener, which holds the activity.
 */
package com.syvavel.home.ui.jingpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of JinPinActivity by their ids; unbind releases them.
 */
public class JinPinActivity_ViewBinding implements Unbinder {
  private JinPinActivity target;

  private View view2131492921;

  @UiThread
  public JinPinActivity_ViewBinding(JinPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinPinActivity_ViewBinding(final JinPinActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131492921 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinPinActivity target = this.target;
    // Reading target first and then nulling it makes a second unbind throw, rather than clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnBack = null;
    target.tvTitel = null;

    view2131492921.setOnClickListener(null);
    view2131492921 = null;
  }
}
