/*
 * Connects an OrderTuanEditActivity to its layout. Each listed view field of the activity is
 * filled with the view found under its resource id, and six views get click listeners that all
 * forward to the activity's single click(View) method. The binding keeps the activity and the
 * clickable views so that unbind can later null every assigned field and detach every listener it
 * set. Construction must run on the UI thread after the activity's content view exists, and unbind
 * may run only once per binding.
 */
package com.syvavel.shop.ui.order_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.view.MyListView;

/**
 * The separate View fields exist because back, buy and the group row have no field on the
 * activity, so only this object can reach them again to remove their listeners.
 */
public class OrderTuanEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private OrderTuanEditActivity target;

  private View btnAddAddressView;

  private View btnAddressView;

  private View itemStartView;

  private View btnBackView;

  private View btnBuyView;

  private View rlGropView;

  @UiThread
  public OrderTuanEditActivity_ViewBinding(OrderTuanEditActivity target) {
    // With no root given, the window's decor view is searched, so every id below must be somewhere
    // in the activity's content view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTuanEditActivity_ViewBinding(final OrderTuanEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException quoting the description string when the id is
    // missing or the view has another type, so a layout change fails here rather than leaving a
    // null field.
    target.ll_tab_grop = Utils.findRequiredViewAsType(source, R.id.ll_tab_grop, "field 'll_tab_grop'", LinearLayout.class);
    // This view serves both a field and a click handler, so it is looked up once as a plain View,
    // then cast for the field and kept uncast for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'click'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", TextView.class);
    btnAddAddressView = view;
    // The debouncing listener collapses a rapid double tap into one call of click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imDefl = Utils.findRequiredViewAsType(source, R.id.im_defl, "field 'imDefl'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'click'");
    target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", RelativeLayout.class);
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.itemTitel = Utils.findRequiredViewAsType(source, R.id.item_titel, "field 'itemTitel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_start, "field 'itemStart' and method 'click'");
    target.itemStart = Utils.castView(view, R.id.item_start, "field 'itemStart'", TextView.class);
    itemStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.my_scroll_view = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'my_scroll_view'", MyListView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.et_edit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'et_edit'", EditText.class);
    target.tv_price_copon = Utils.findRequiredViewAsType(source, R.id.tv_price_copon, "field 'tv_price_copon'", TextView.class);
    target.tv_price_discount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tv_price_discount'", TextView.class);
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    // Only the listener is attached here and only the raw view is kept, since the activity
    // declares no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_grop, "method 'click'");
    rlGropView = view;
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
    OrderTuanEditActivity target = this.target;
    // A second call fails here; clearing target first makes every later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be released while the activity object itself
    // lives on.
    target.ll_tab_grop = null;
    target.btnAddAddress = null;
    target.imDefl = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvAddress2 = null;
    target.btnAddress = null;
    target.itemTitel = null;
    target.itemStart = null;
    target.my_scroll_view = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvYf = null;
    target.tvCount = null;
    target.et_edit = null;
    target.tv_price_copon = null;
    target.tv_price_discount = null;
    target.rl_bottom_view = null;

    // Listeners are removed so the views stop holding the anonymous classes, which reach the
    // activity through target.
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    itemStartView.setOnClickListener(null);
    itemStartView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlGropView.setOnClickListener(null);
    rlGropView = null;
  }
}
