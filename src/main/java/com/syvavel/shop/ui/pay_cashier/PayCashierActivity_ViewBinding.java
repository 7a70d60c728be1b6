/*
 * Binds PayCashierActivity's layout. Six views go into activity fields. Four views (btn_save,
 * btn_back, btn_wxpay, btn_alipay) get debouncing listeners, and each sends the clicked view to
 * the activity's single click method. Views with listeners are also kept here so unbind can detach
 * them. unbind nulls everything and rejects a second call.
 */
package com.syvavel.shop.ui.pay_cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class PayCashierActivity_ViewBinding implements Unbinder {
  private PayCashierActivity target;

  /**
   * References to the four click sources, kept only so unbind can remove their listeners.
   */
  private View btnSaveView;

  private View btnBackView;

  private View btnWxpayView;

  private View btnAlipayView;

  @UiThread
  public PayCashierActivity_ViewBinding(PayCashierActivity target) {
    // Uses the window's decor view as the search root, so call it only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCashierActivity_ViewBinding(final PayCashierActivity target, View source) {
    this.target = target;

    View view;
    // btn_save is both a field and a click source, so one lookup serves both, with a cast to
    // TextView that throws on any other widget.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'click'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    btnSaveView = view;
    // Debounced: while an earlier click is still pending on the main thread, further clicks on any
    // bound view are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rlTop is typed as plain View, so any widget under rl_top satisfies the cast.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", View.class);
    // imPayWxpay and imPayAlpay get no listener; btn_wxpay and btn_alipay are the only click
    // sources of the two.
    target.imPayWxpay = Utils.findRequiredViewAsType(source, R.id.im_pay_wxpay, "field 'imPayWxpay'", ImageView.class);
    target.imPayAlpay = Utils.findRequiredViewAsType(source, R.id.im_pay_alpay, "field 'imPayAlpay'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wxpay, "method 'click'");
    btnWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'click'");
    btnAlipayView = view;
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
    PayCashierActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_save = null;
    target.rlTop = null;
    target.imPayWxpay = null;
    target.imPayAlpay = null;
    target.tvMoney = null;
    target.tv_time = null;

    // Each listener captures the activity, so removing it breaks the view's reference back to the
    // activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWxpayView.setOnClickListener(null);
    btnWxpayView = null;
    btnAlipayView.setOnClickListener(null);
    btnAlipayView = null;
  }
}
