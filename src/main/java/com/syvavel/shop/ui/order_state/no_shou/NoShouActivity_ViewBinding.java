/*
 * Binds a NoShouActivity layout the same way: each view found by id is stored in an activity
 * field, and taps on five views go to the activity's click(View). It binds fewer views than the
 * unpaid-order screen: none of the bottom action buttons except btn_fk, which the activity does
 * not keep as a field. unbind clears the activity's fields first and then detaches the five
 * listeners through the private View fields.
 */
package com.syvavel.shop.ui.order_state.no_shou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.MyListView;

/**
 * A non-null target means the bindings are live; unbind sets it to null so it can run only once.
 */
public class NoShouActivity_ViewBinding implements Unbinder {
  private NoShouActivity target;

  private View btnBackView;

  /**
   * These fields exist so unbind can detach listeners; btnFkView, btnLxkfView and btnLxkf2View
   * have no matching field on the activity.
   */
  private View itemGrop0View;

  private View btnFkView;

  private View btnLxkfView;

  private View btnLxkf2View;

  @UiThread
  public NoShouActivity_ViewBinding(NoShouActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoShouActivity_ViewBinding(final NoShouActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", MyListView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tv_order_fp = Utils.findRequiredViewAsType(source, R.id.tv_order_fp, "field 'tv_order_fp'", TextView.class);
    target.tvOrderPrcic = Utils.findRequiredViewAsType(source, R.id.tv_order_prcic, "field 'tvOrderPrcic'", TextView.class);
    target.tvOrderYf = Utils.findRequiredViewAsType(source, R.id.tv_order_yf, "field 'tvOrderYf'", TextView.class);
    target.tvOrderPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_order_price2, "field 'tvOrderPrice2'", TextView.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyScrollView.class);
    // Kept as a plain View without a cast, so any view type with this id is accepted.
    target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The listener holds target, so the view refers to the activity until unbind clears it; rapid
    // repeat taps are debounced before click is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_tv_titel, "field 'tv_tv_titel'", TextView.class);
    target.tv_order_fs = Utils.findRequiredViewAsType(source, R.id.tv_order_fs, "field 'tv_order_fs'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.ll_show_view = Utils.findRequiredViewAsType(source, R.id.ll_show_view, "field 'll_show_view'", LinearLayout.class);
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.ll_bg_head = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'll_bg_head'", LinearLayout.class);
    target.tv_price_copon = Utils.findRequiredViewAsType(source, R.id.tv_price_copon, "field 'tv_price_copon'", TextView.class);
    target.tv_price_discount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tv_price_discount'", TextView.class);
    target.tv_price_integral = Utils.findRequiredViewAsType(source, R.id.tv_price_integral, "field 'tv_price_integral'", TextView.class);
    target.tv_xc_num = Utils.findRequiredViewAsType(source, R.id.tv_xc_num, "field 'tv_xc_num'", TextView.class);
    // The item_grop_0 row is both stored on the activity and made clickable.
    view = Utils.findRequiredView(source, R.id.item_grop_0, "field 'item_grop_0' and method 'click'");
    target.item_grop_0 = Utils.castView(view, R.id.item_grop_0, "field 'item_grop_0'", LinearLayout.class);
    itemGrop0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // btn_fk is wired for clicks only; click must recognise it from the view passed in, since the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_fk, "method 'click'");
    btnFkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lxkf, "method 'click'");
    btnLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lxkf_2, "method 'click'");
    btnLxkf2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoShouActivity target = this.target;
    // Calling unbind twice reaches this check and throws rather than touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released, even if the activity object
    // lives on.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.myList = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tv_order_fp = null;
    target.tvOrderPrcic = null;
    target.tvOrderYf = null;
    target.tvOrderPrice2 = null;
    target.myScroll = null;
    target.rlTop = null;
    target.btnBack = null;
    target.tv_tv_titel = null;
    target.tv_order_fs = null;
    target.tv_pay_time = null;
    target.ll_show_view = null;
    target.rl_bottom_view = null;
    target.ll_bg_head = null;
    target.tv_price_copon = null;
    target.tv_price_discount = null;
    target.tv_price_integral = null;
    target.tv_xc_num = null;
    target.item_grop_0 = null;

    // Detaching each listener removes the view's reference to the activity; every field is set by
    // the constructor, so none is null here.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    itemGrop0View.setOnClickListener(null);
    itemGrop0View = null;
    btnFkView.setOnClickListener(null);
    btnFkView = null;
    btnLxkfView.setOnClickListener(null);
    btnLxkfView = null;
    btnLxkf2View.setOnClickListener(null);
    btnLxkf2View = null;
  }
}
