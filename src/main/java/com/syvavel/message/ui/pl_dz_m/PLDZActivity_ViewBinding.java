/*
 * Binds PLDZActivity's list, empty image and refresh layout by id and hooks btn_back to the
 * activity's click method. The single-argument constructor searches the window's decor view. After
 * one unbind, the fields and the listener are cleared and the binding cannot be reused.
 */
package com.syvavel.message.ui.pl_dz_m;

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
 * Connects PLDZActivity's fields and click handler to views found by id; unbind undoes it.
 */
public class PLDZActivity_ViewBinding implements Unbinder {
  private PLDZActivity target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View viewBtnBack;

  @UiThread
  public PLDZActivity_ViewBinding(PLDZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLDZActivity_ViewBinding(final PLDZActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the layout lacks the id or the view has another
    // type.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    // Debounced so a rapid second tap is ignored.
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
    PLDZActivity target = this.target;
    // Throws when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.iv_null = null;
    target.refreshLayout = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
