/*
 * Binds ShopAllActivity's layout. Two RecyclerViews, a SmartRefreshLayout and a LinearLayout go
 * into the activity's fields, and the back button's clicks go to the activity's click method.
 * unbind nulls those fields, removes the one listener, and throws if called again.
 */
package com.syvavel.shop.ui.shop_all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class ShopAllActivity_ViewBinding implements Unbinder {
  private ShopAllActivity target;

  private View btnBackView;

  @UiThread
  public ShopAllActivity_ViewBinding(ShopAllActivity target) {
    // Searches from the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAllActivity_ViewBinding(final ShopAllActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field tl_tab is filled from the id rl_tab, so that id must name a RecyclerView in the
    // layout or binding throws.
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'tl_tab'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    // The activity has no field for the back button, so btnBackView is the only reference unbind
    // can use.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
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
    ShopAllActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tl_tab = null;
    target.refreshLayout = null;
    target.ll_grop = null;

    // Removing the listener drops its captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
