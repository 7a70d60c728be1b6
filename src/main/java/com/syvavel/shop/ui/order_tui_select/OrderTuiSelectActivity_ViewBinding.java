/*
 * Binds OrderTuiSelectActivity's layout. It stores v_finish and the list view into the activity
 * and hooks three views (v_finish, tv_finish, btn_buy) to the activity's click method through
 * debouncing listeners. unbind clears the two fields and the three listeners, and may run only
 * once.
 */
package com.syvavel.shop.ui.order_tui_select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;
import com.syvavel.shop.view.MyListView;

public class OrderTuiSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a later unbind throw.
   */
  private OrderTuiSelectActivity target;

  private View vFinishView;

  private View tvFinishView;

  private View btnBuyView;

  @UiThread
  public OrderTuiSelectActivity_ViewBinding(OrderTuiSelectActivity target) {
    // Searches the whole window from its decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTuiSelectActivity_ViewBinding(final OrderTuiSelectActivity target, View source) {
    this.target = target;

    View view;
    // v_finish is typed as plain View, so any widget with that id passes the cast, and it is both
    // a field and a click source.
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = Utils.castView(view, R.id.v_finish, "field 'v_finish'", View.class);
    vFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field myListView is filled from the id listView, and the view must be a MyListView or
    // binding throws.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'myListView'", MyListView.class);
    // tv_finish and btn_buy have no activity field, so these private references are all that lets
    // unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'click'");
    btnBuyView = view;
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
    OrderTuiSelectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_finish = null;
    target.myListView = null;

    vFinishView.setOnClickListener(null);
    vFinishView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
