/*
 * Connects a CompleteActivity to its layout. The constructor binds display views straight into
 * fields. For btn_xq, btn_fk, btn_th, btn_xq2, btn_back and item_grop_0, it uses one lookup both
 * for a field and for a debounced listener, and btn_lxkf and btn_lxkf_2 get only a listener. All
 * eight listeners call target.click with the tapped view, so that method separates them by id.
 * unbind nulls the thirty-one fields and then removes the eight listeners through the binding's
 * own references.
 */
package com.syvavel.shop.ui.order_state.complete;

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

public class CompleteActivity_ViewBinding implements Unbinder {
  private CompleteActivity target;

  /**
   * These keep every view given a listener, including btn_lxkf and btn_lxkf_2, which have no
   * activity field, so unbind can reach them.
   */
  private View btnXqView;

  private View btnFkView;

  private View btnThView;

  private View btnXq2View;

  private View btnBackView;

  private View itemGrop0View;

  private View btnLxkfView;

  private View btnLxkf2View;

  @UiThread
  public CompleteActivity_ViewBinding(CompleteActivity target) {
    // The decor view is searched, so this works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field if the id is
    // missing or of another type, so the layout must contain every id below.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rl_bottom_view must be a RelativeLayout and ll_show_view a LinearLayout; a type mismatch
    // with the layout fails at this point.
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.ll_show_view = Utils.findRequiredViewAsType(source, R.id.ll_show_view, "field 'll_show_view'", LinearLayout.class);
    target.tvOrderPrcic = Utils.findRequiredViewAsType(source, R.id.tv_order_prcic, "field 'tvOrderPrcic'", TextView.class);
    target.tvOrderPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_order_price2, "field 'tvOrderPrice2'", TextView.class);
    target.tv_xc_num = Utils.findRequiredViewAsType(source, R.id.tv_xc_num, "field 'tv_xc_num'", TextView.class);
    target.tv_price_copon = Utils.findRequiredViewAsType(source, R.id.tv_price_copon, "field 'tv_price_copon'", TextView.class);
    target.tv_price_discount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tv_price_discount'", TextView.class);
    target.tv_price_integral = Utils.findRequiredViewAsType(source, R.id.tv_price_integral, "field 'tv_price_integral'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderYf = Utils.findRequiredViewAsType(source, R.id.tv_order_yf, "field 'tvOrderYf'", TextView.class);
    target.tv_order_fp = Utils.findRequiredViewAsType(source, R.id.tv_order_fp, "field 'tv_order_fp'", TextView.class);
    target.tv_order_fs = Utils.findRequiredViewAsType(source, R.id.tv_order_fs, "field 'tv_order_fs'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    // One findRequiredView result is used twice: castView checks that it is a TextView for btnXq,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_xq, "field 'btnXq' and method 'click'");
    target.btnXq = Utils.castView(view, R.id.btn_xq, "field 'btnXq'", TextView.class);
    btnXqView = view;
    // The debounced listener ignores a click arriving before the previous click's re-enable has
    // run on the main thread, so rapid taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fk, "field 'btnFk' and method 'click'");
    target.btnFk = Utils.castView(view, R.id.btn_fk, "field 'btnFk'", TextView.class);
    btnFkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The lookups do not depend on each other; their order only decides which missing id is
    // reported first.
    target.tv_tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_tv_titel, "field 'tv_tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_th, "field 'btn_th' and method 'click'");
    target.btn_th = Utils.castView(view, R.id.btn_th, "field 'btn_th'", TextView.class);
    btnThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq2, "field 'btn_xq2' and method 'click'");
    target.btn_xq2 = Utils.castView(view, R.id.btn_xq2, "field 'btn_xq2'", TextView.class);
    btnXq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Unlike the other activities here, btn_back is also kept as a field, typed ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rlTop is bound as a plain View, so any view type with this id is accepted.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", View.class);
    // myScroll must be the app's MyScrollView from the tools package, and myList below its
    // MyListView.
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyScrollView.class);
    target.ll_bg_head = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'll_bg_head'", LinearLayout.class);
    // item_grop_0 is a LinearLayout that is both a field and a tap target.
    view = Utils.findRequiredView(source, R.id.item_grop_0, "field 'item_grop_0' and method 'click'");
    target.item_grop_0 = Utils.castView(view, R.id.item_grop_0, "field 'item_grop_0'", LinearLayout.class);
    itemGrop0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // im_wc and im_fp are ImageViews bound as fields only; no listener is attached to them.
    target.im_wc = Utils.findRequiredViewAsType(source, R.id.im_wc, "field 'im_wc'", ImageView.class);
    target.im_fp = Utils.findRequiredViewAsType(source, R.id.im_fp, "field 'im_fp'", ImageView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.btn_lxkf, "method 'click'");
    btnLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_lxkf and btn_lxkf_2 are distinct ids, each with its own listener, though both reach the
    // same click method.
    view = Utils.findRequiredView(source, R.id.btn_lxkf_2, "method 'click'");
    btnLxkf2View = view;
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
    CompleteActivity target = this.target;
    // target is nulled before any cleanup, so a repeated unbind throws here and never reaches the
    // already-detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvPhone = null;
    target.tvName = null;
    target.rl_bottom_view = null;
    target.ll_show_view = null;
    target.tvOrderPrcic = null;
    target.tvOrderPrice2 = null;
    target.tv_xc_num = null;
    target.tv_price_copon = null;
    target.tv_price_discount = null;
    target.tv_price_integral = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderYf = null;
    target.tv_order_fp = null;
    target.tv_order_fs = null;
    target.tv_order_price = null;
    target.tv_pay_time = null;
    target.btnXq = null;
    target.btnFk = null;
    target.tv_tv_titel = null;
    target.btn_th = null;
    target.btn_xq2 = null;
    target.btnBack = null;
    target.rlTop = null;
    target.myScroll = null;
    target.ll_bg_head = null;
    target.item_grop_0 = null;
    target.im_wc = null;
    target.im_fp = null;
    target.myList = null;

    // Detaching each listener stops the view from referencing target through the captured final
    // parameter; the binding then drops the view.
    btnXqView.setOnClickListener(null);
    btnXqView = null;
    btnFkView.setOnClickListener(null);
    btnFkView = null;
    btnThView.setOnClickListener(null);
    btnThView = null;
    btnXq2View.setOnClickListener(null);
    btnXq2View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    itemGrop0View.setOnClickListener(null);
    itemGrop0View = null;
    btnLxkfView.setOnClickListener(null);
    btnLxkfView = null;
    btnLxkf2View.setOnClickListener(null);
    btnLxkf2View = null;
  }
}
