/*
 * Binds SystemMActivity's list, refresh layout and empty image by id and hooks btn_back to the
 * activity's click method. The one-argument form searches the window's decor view, so the content
 * view must be set first. unbind nulls the fields and removes the listener once; a second call
 * throws.
 */
package com.syvavel.message.ui.system_m;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.message.R;

/**
 * Connects SystemMActivity's fields and click handler to views found by id; unbind undoes it.
 */
public class SystemMActivity_ViewBinding implements Unbinder {
  private SystemMActivity target;

  /**
   * Stored only for unbind to remove the listener.
   */
  private View viewBtnBack;

  @UiThread
  public SystemMActivity_ViewBinding(SystemMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMActivity_ViewBinding(final SystemMActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong class throws IllegalStateException naming the field.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    // Repeated taps before the previous one was handled are dropped.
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
    SystemMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;
    target.iv_null = null;

    // Removing the listener stops the view holding the activity through the handler.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
