/*
 * Fills YSSPActivity's recyclerView field and sends taps on btn_back and tv_pbqd to its click
 * method. view2131492921 and view2131493317 hold those two views only so that unbind can detach
 * their listeners, which capture the activity.
 */
package com.syvavel.home.ui.yssp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of YSSPActivity by their ids; unbind releases them.
 */
public class YSSPActivity_ViewBinding implements Unbinder {
  private YSSPActivity target;

  private View view2131492921;

  private View view2131493317;

  @UiThread
  public YSSPActivity_ViewBinding(YSSPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSSPActivity_ViewBinding(final YSSPActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_back has no field on the activity, but findRequiredView still throws if the layout lacks
    // it, naming the click method in the message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view2131492921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_pbqd feeds the same click method, which must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_pbqd, "method 'click'");
    view2131493317 = view;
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
    YSSPActivity target = this.target;
    // A second call throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131492921.setOnClickListener(null);
    view2131492921 = null;
    view2131493317.setOnClickListener(null);
    view2131493317 = null;
  }
}
