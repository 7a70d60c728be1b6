/*
 * Connects an OrderEditActivity to its layout, going through the ids in one fixed order. Plain
 * display views are assigned straight to fields. Views that are both a field and a tap target
 * (btnAddAddress, btnAddress, itemStart, btnCheak) are found once and cast for the field, and
 * btn_back, btn_buy and rl_grop get only a listener. Every listener calls target.click with the
 * tapped view, so that one method must branch on its id. unbind clears all twenty-three fields,
 * then removes the seven listeners through the binding's own view references.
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

public class OrderEditActivity_ViewBinding implements Unbinder {
  private OrderEditActivity target;

  /**
   * Each of these seven fields keeps a view that received a listener, so unbind can detach it;
   * three of them (btn_back, btn_buy, rl_grop) are not exposed on the activity at all.
   */
  private View btnAddAddressView;

  private View btnAddressView;

  private View itemStartView;

  private View btnCheakView;

  private View btnBackView;

  private View btnBuyView;

  private View rlGropView;

  @UiThread
  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    // Uses the window decor view as root; if the content view is not yet set, the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditActivity_ViewBinding(final OrderEditActivity target, View source) {
    this.target = target;

    View view;
    // The description covers both bindings, so an error for a missing btn_add_address names the
    // field and the click method; castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'click'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", TextView.class);
    btnAddAddressView = view;
    // The debounced listener drops a click that comes before the previous click's re-enable has
    // run on the main thread, so a double tap on this button calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'click'");
    // btnAddress is typed RelativeLayout; the layout view with this id must be one, or castView
    // throws.
    target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", RelativeLayout.class);
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // my_scroll_view is bound as the app's MyListView, so the view with this id must be of that
    // type.
    target.my_scroll_view = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'my_scroll_view'", MyListView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.et_edit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'et_edit'", EditText.class);
    target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
    target.tv_xc_num = Utils.findRequiredViewAsType(source, R.id.tv_xc_num, "field 'tv_xc_num'", TextView.class);
    target.tv_xc_num2 = Utils.findRequiredViewAsType(source, R.id.tv_xc_num2, "field 'tv_xc_num2'", TextView.class);
    // All lookups are required: a layout missing any one of these ids makes construction fail
    // instead of leaving a field null.
    target.imDefl = Utils.findRequiredViewAsType(source, R.id.im_defl, "field 'imDefl'", ImageView.class);
    target.item_grop_0 = Utils.findRequiredViewAsType(source, R.id.item_grop_0, "field 'item_grop_0'", LinearLayout.class);
    target.tv_price_integral = Utils.findRequiredViewAsType(source, R.id.tv_price_integral, "field 'tv_price_integral'", TextView.class);
    target.tv_price_discount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tv_price_discount'", TextView.class);
    target.tv_price_copon = Utils.findRequiredViewAsType(source, R.id.tv_price_copon, "field 'tv_price_copon'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // btnCheak is cast to ImageView; like the other clickable fields, it shares the single click
    // target with every listened-to view on the screen.
    view = Utils.findRequiredView(source, R.id.btn_cheak, "field 'btnCheak' and method 'click'");
    target.btnCheak = Utils.castView(view, R.id.btn_cheak, "field 'btnCheak'", ImageView.class);
    btnCheakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    OrderEditActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddAddress = null;
    target.btnAddress = null;
    target.my_scroll_view = null;
    target.tvAddress = null;
    target.tvAddress2 = null;
    target.itemTitel = null;
    target.itemStart = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.rl_bottom_view = null;
    target.et_edit = null;
    target.tvYf = null;
    target.tv_xc_num = null;
    target.tv_xc_num2 = null;
    target.imDefl = null;
    target.item_grop_0 = null;
    target.tv_price_integral = null;
    target.tv_price_discount = null;
    target.tv_price_copon = null;
    target.tvCount = null;
    target.btnCheak = null;

    // Listeners are removed after the fields are nulled; this works because the binding holds its
    // own view references, and it cuts each view's link to the captured target.
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    itemStartView.setOnClickListener(null);
    itemStartView = null;
    btnCheakView.setOnClickListener(null);
    btnCheakView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlGropView.setOnClickListener(null);
    rlGropView = null;
  }
}
