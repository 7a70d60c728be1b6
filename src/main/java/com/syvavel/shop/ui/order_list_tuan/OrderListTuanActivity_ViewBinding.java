/*
 * Binds the activity's list view, placeholder image and refresh layout to their layout ids, and
 * routes back-button clicks to its click method through a debouncing listener. unbind reverses
 * this by nulling the fields and detaching the listener, and a second call throws.
 */
package com.syvavel.shop.ui.order_list_tuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListTuanActivity_ViewBinding implements Unbinder {
  private OrderListTuanActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view7f0c0048;

  @UiThread
  public OrderListTuanActivity_ViewBinding(OrderListTuanActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListTuanActivity_ViewBinding(final OrderListTuanActivity target, View source) {
    this.target = target;

    View view;
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'my_list'", ListView.class);
    target.im_no_order = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'im_no_order'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view7f0c0048 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in immediately after one it
    // has just handled, which keeps double taps from calling click twice.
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
    OrderListTuanActivity target = this.target;
    // Guards against unbinding twice; the target is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_list = null;
    target.im_no_order = null;
    target.refreshLayout = null;

    view7f0c0048.setOnClickListener(null);
    view7f0c0048 = null;
  }
}
