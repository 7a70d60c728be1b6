/*
 * Binds OrderTuanDetailActivity's view fields to their ids in a given view tree and routes both
 * the back and details buttons to its click method. The one-argument constructor takes the
 * window's decor view, so it must run after setContentView, which onCreate does before
 * ButterKnife.bind. unbind nulls every field and detaches both listeners, and a second unbind
 * throws.
 */
package com.syvavel.shop.ui.order_tuan_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderTuanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: unbind sets it to null, and finding it null means the bindings
   * were already cleared.
   */
  private OrderTuanDetailActivity target;

  /**
   * The button views are kept apart from the activity's fields so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View btnBackView;
  private View btnXqView;

  @UiThread
  public OrderTuanDetailActivity_ViewBinding(OrderTuanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTuanDetailActivity_ViewBinding(final OrderTuanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the tree or the view has another
    // type, so a layout change fails here rather than later with a null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", MyListView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPrcic = Utils.findRequiredViewAsType(source, R.id.tv_order_prcic, "field 'tvOrderPrcic'", TextView.class);
    target.tvOrderYf = Utils.findRequiredViewAsType(source, R.id.tv_order_yf, "field 'tvOrderYf'", TextView.class);
    target.tvOrderPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_order_price2, "field 'tvOrderPrice2'", TextView.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyScrollView.class);
    // The button is found as a plain View, then cast for the field, and the plain reference is
    // kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a repeated tap until the main thread has handled the
    // previous one, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share the one click method, which tells them apart by view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq, "field 'btnXq' and method 'click'");
    target.btnXq = Utils.castView(view, R.id.btn_xq, "field 'btnXq'", TextView.class);
    btnXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_tv_titel, "field 'tv_tv_titel'", TextView.class);
    target.tv_order_fs = Utils.findRequiredViewAsType(source, R.id.tv_order_fs, "field 'tv_order_fs'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.item_order_id = Utils.findRequiredViewAsType(source, R.id.item_order_id, "field 'item_order_id'", TextView.class);
    target.ll_show_view = Utils.findRequiredViewAsType(source, R.id.ll_show_view, "field 'll_show_view'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.tv_gg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tv_gg'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTuanDetailActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.myList = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderPrcic = null;
    target.tvOrderYf = null;
    target.tvOrderPrice2 = null;
    target.myScroll = null;
    target.btnBack = null;
    target.btnXq = null;
    target.tv_tv_titel = null;
    target.tv_order_fs = null;
    target.tv_pay_time = null;
    target.item_order_id = null;
    target.ll_show_view = null;
    target.iv_img = null;
    target.tv_titel = null;
    target.tv_gg = null;
    target.tv_price = null;
    target.et_num = null;

    // The listeners hold a reference to the activity, so removing them cuts the path from the
    // views back to it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnXqView.setOnClickListener(null);
    btnXqView = null;
  }
}
