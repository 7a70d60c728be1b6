/*
 * Finds each view of a NoPayActivity layout by id, stores it in the activity's matching field, and
 * attaches listeners so that taps on ten views all reach the activity's single click(View) method.
 * The constructor has to run after the layout is in place, because every lookup requires its view
 * to exist. unbind undoes that work: it clears the activity's fields and detaches the listeners.
 * The private View fields exist so that unbind can reach the clickable views again.
 */
package com.syvavel.shop.ui.order_state.no_pay;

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
 * The activity being bound is kept in target until unbind runs; a null target means the bindings
 * have already been cleared.
 */
public class NoPayActivity_ViewBinding implements Unbinder {
  private NoPayActivity target;

  /**
   * Each View field below holds the clickable view found for one id, kept only so unbind can
   * remove its listener later.
   */
  private View btnBackView;

  private View btnThView;

  private View btnDelView;

  private View btnXqView;

  private View btnFkView;

  private View btnXgdzView;

  private View btnXq2View;

  private View itemGrop0View;

  /**
   * The activity has no field for btn_lxkf or btn_lxkf_2, so btnLxkfView and btnLxkf2View are the
   * only references unbind has to those views.
   */
  private View btnLxkfView;

  private View btnLxkf2View;

  @UiThread
  public NoPayActivity_ViewBinding(NoPayActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPayActivity_ViewBinding(final NoPayActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: the raw view is kept for its listener and, where the
    // activity has a field, cast to that field's type.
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
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyScrollView.class);
    // Stored as a plain View, so no type check is made for rl_top.
    target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener; DebouncingOnClickListener forwards only the first of rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same click(View), so the activity must tell sources apart
        // by the view it receives.
        target.click(clicked);
      }
    });
    target.tv_tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_tv_titel, "field 'tv_tv_titel'", TextView.class);
    target.ll_bg_head = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'll_bg_head'", LinearLayout.class);
    target.ll_show_view = Utils.findRequiredViewAsType(source, R.id.ll_show_view, "field 'll_show_view'", LinearLayout.class);
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price_copon = Utils.findRequiredViewAsType(source, R.id.tv_price_copon, "field 'tv_price_copon'", TextView.class);
    target.tv_price_discount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tv_price_discount'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // btn_th, btn_del, btn_xq, btn_fk, btn_xgdz and btn_xq2 follow the same steps: find, cast to
    // TextView, remember the view, then route its taps to click.
    view = Utils.findRequiredView(source, R.id.btn_th, "field 'btn_th' and method 'click'");
    target.btn_th = Utils.castView(view, R.id.btn_th, "field 'btn_th'", TextView.class);
    btnThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'click'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", TextView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq, "field 'btn_xq' and method 'click'");
    target.btn_xq = Utils.castView(view, R.id.btn_xq, "field 'btn_xq'", TextView.class);
    btnXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fk, "field 'btn_fk' and method 'click'");
    target.btn_fk = Utils.castView(view, R.id.btn_fk, "field 'btn_fk'", TextView.class);
    btnFkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xgdz, "field 'btn_xgdz' and method 'click'");
    target.btn_xgdz = Utils.castView(view, R.id.btn_xgdz, "field 'btn_xgdz'", TextView.class);
    btnXgdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xq2, "field 'btn_xq2' and method 'click'");
    target.btn_xq2 = Utils.castView(view, R.id.btn_xq2, "field 'btn_xq2'", TextView.class);
    btnXq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
    target.tv_order_fs = Utils.findRequiredViewAsType(source, R.id.tv_order_fs, "field 'tv_order_fs'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_price_integral = Utils.findRequiredViewAsType(source, R.id.tv_price_integral, "field 'tv_price_integral'", TextView.class);
    target.tv_xc_num = Utils.findRequiredViewAsType(source, R.id.tv_xc_num, "field 'tv_xc_num'", TextView.class);
    // A LinearLayout row is made clickable here, so a tap anywhere in the group reaches click just
    // like the buttons.
    view = Utils.findRequiredView(source, R.id.item_grop_0, "field 'item_grop_0' and method 'click'");
    target.item_grop_0 = Utils.castView(view, R.id.item_grop_0, "field 'item_grop_0'", LinearLayout.class);
    itemGrop0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Bound for its click only; with no activity field, btnLxkfView is the one handle unbind can
    // use.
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
    // Target is read and nulled before anything else, so a second call to unbind throws
    // IllegalStateException instead of running again.
    NoPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the views can no longer
    // be reached through the activity.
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
    target.tv_order_price = null;
    target.myScroll = null;
    target.rlTop = null;
    target.btnBack = null;
    target.tv_tv_titel = null;
    target.ll_bg_head = null;
    target.ll_show_view = null;
    target.rl_bottom_view = null;
    target.tv_time = null;
    target.tv_price_copon = null;
    target.tv_price_discount = null;
    target.tv_state = null;
    target.btn_th = null;
    target.btn_del = null;
    target.btn_xq = null;
    target.btn_fk = null;
    target.btn_xgdz = null;
    target.btn_xq2 = null;
    target.ll_pay_type = null;
    target.ll_pay_time = null;
    target.tv_order_fs = null;
    target.tv_pay_time = null;
    target.tv_price_integral = null;
    target.tv_xc_num = null;
    target.item_grop_0 = null;

    // Removing each listener breaks the link from view to activity that the captured target
    // creates. These fields are never null at this point, because the constructor either sets
    // every one or throws before a binding exists.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnThView.setOnClickListener(null);
    btnThView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnXqView.setOnClickListener(null);
    btnXqView = null;
    btnFkView.setOnClickListener(null);
    btnFkView = null;
    btnXgdzView.setOnClickListener(null);
    btnXgdzView = null;
    btnXq2View.setOnClickListener(null);
    btnXq2View = null;
    itemGrop0View.setOnClickListener(null);
    itemGrop0View = null;
    btnLxkfView.setOnClickListener(null);
    btnLxkfView = null;
    btnLxkf2View.setOnClickListener(null);
    btnLxkf2View = null;
  }
}
