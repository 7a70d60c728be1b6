/*
 * Wires an OrderListActivity to its layout: tlOrder and vp get the tab layout and pager, and
 * tv_pt_titel gets a text view. btn_to_tuan is bound both as a RelativeLayout field and as a
 * debounced tap target, and btn_back gets a listener without a field. Each tap calls target.click;
 * unbind clears the four fields and both listeners.
 */
package com.syvavel.shop.ui.order_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.syvavel.shop.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View btnToTuanView;

  private View btnBackView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Roots the lookups at the window decor view, so this must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // A single lookup feeds the field and the listener; if btn_to_tuan is absent or not a
    // RelativeLayout, construction throws an IllegalStateException naming it.
    view = Utils.findRequiredView(source, R.id.btn_to_tuan, "field 'btn_to_tuan' and method 'click'");
    target.btn_to_tuan = Utils.castView(view, R.id.btn_to_tuan, "field 'btn_to_tuan'", RelativeLayout.class);
    btnToTuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_pt_titel = Utils.findRequiredViewAsType(source, R.id.tv_pt_titel, "field 'tv_pt_titel'", TextView.class);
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
    OrderListActivity target = this.target;
    // Refuses to run twice, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.vp = null;
    target.btn_to_tuan = null;
    target.tv_pt_titel = null;

    btnToTuanView.setOnClickListener(null);
    btnToTuanView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
