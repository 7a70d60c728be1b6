/*
 * Connects YSSPPDAllActivity's annotated fields and back-button handler to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as the root. A lookup fails with an exception naming the field if its view is missing or has the
 * wrong type.
 */
package com.syvavel.home.ui.yssp_pd_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class YSSPPDAllActivity_ViewBinding implements Unbinder {
  private YSSPPDAllActivity target;

  private View btnBackView;

  @UiThread
  public YSSPPDAllActivity_ViewBinding(YSSPPDAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSSPPDAllActivity_ViewBinding(final YSSPPDAllActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // Forwards each accepted tap to target.click, while the debouncing base class filters rapid
    // repeats.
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
    YSSPPDAllActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_titel = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
