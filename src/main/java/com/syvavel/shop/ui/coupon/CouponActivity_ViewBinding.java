/*
 * Wires a CouponActivity to its layout: tlOrder and vp get the CommonTabLayout and ViewPager found
 * by id, and the back button gets a debounced listener forwarding to target.click. unbind drops
 * those references and the listener.
 */
package com.syvavel.shop.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.syvavel.shop.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View btnBackView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The one-argument form roots the search at the window's decor view, so it only works once the
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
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
    CouponActivity target = this.target;
    // Nulling target first makes any second unbind throw here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.vp = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
