/*
 * Connects CommissionOutActivity's views: amount display and input, bank status views, a detail
 * text and several buttons go into activity fields. Six tappable views send debounced taps to the
 * activity's click(View). A view that is both a field and a click source is looked up once and
 * reused for both. unbind clears the eleven fields and six listeners, and throws on a second call.
 */
package com.syvavel.shop.ui.commission_out;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class CommissionOutActivity_ViewBinding implements Unbinder {
  private CommissionOutActivity target;

  /**
   * Held for unbind only. btn_back and btn_zjs have no activity field, so these holders are the
   * sole references to them here.
   */
  private View btnAddBankView;

  private View btnUpView;

  private View btnMxView;

  private View btnCheakView;

  private View btnBackView;

  private View btnZjsView;

  @UiThread
  public CommissionOutActivity_ViewBinding(CommissionOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionOutActivity_ViewBinding(final CommissionOutActivity target, View source) {
    this.target = target;

    View view;
    // rlTop is bound as a plain View, so this lookup accepts any view class with that id.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", View.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // btn_add_bank is a RelativeLayout that takes taps. The same found view is cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_bank, "field 'btn_add_bank' and method 'click'");
    target.btn_add_bank = Utils.castView(view, R.id.btn_add_bank, "field 'btn_add_bank'", RelativeLayout.class);
    btnAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_bank_state = Utils.findRequiredViewAsType(source, R.id.tv_bank_state, "field 'tv_bank_state'", TextView.class);
    target.im_banck_state = Utils.findRequiredViewAsType(source, R.id.im_banck_state, "field 'im_banck_state'", ImageView.class);
    target.im_bank = Utils.findRequiredViewAsType(source, R.id.im_bank, "field 'im_bank'", ImageView.class);
    target.id_detile = Utils.findRequiredViewAsType(source, R.id.id_detile, "field 'id_detile'", TextView.class);
    // btnUp must be an android.widget.Button in the layout; any other class makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpView = view;
    // Each tap passes through the debouncing wrapper, which ignores a repeat arriving before the
    // previous tap is dispatched, then reaches the shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mx, "field 'btnMx' and method 'click'");
    target.btnMx = Utils.castView(view, R.id.btn_mx, "field 'btnMx'", TextView.class);
    btnMxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cheak, "field 'btn_cheak' and method 'click'");
    target.btn_cheak = Utils.castView(view, R.id.btn_cheak, "field 'btn_cheak'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_zjs, "method 'click'");
    btnZjsView = view;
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
    CommissionOutActivity target = this.target;
    // unbind is single-use: target is nulled right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields read null after this, so activity code that runs after unbind
    // must not rely on them.
    target.rlTop = null;
    target.tvMoney = null;
    target.etMoney = null;
    target.btn_add_bank = null;
    target.tv_bank_state = null;
    target.im_banck_state = null;
    target.im_bank = null;
    target.id_detile = null;
    target.btnUp = null;
    target.btnMx = null;
    target.btn_cheak = null;

    // Detaching the listeners removes the views' references to the activity captured by each
    // anonymous listener.
    btnAddBankView.setOnClickListener(null);
    btnAddBankView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnMxView.setOnClickListener(null);
    btnMxView = null;
    btnCheakView.setOnClickListener(null);
    btnCheakView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnZjsView.setOnClickListener(null);
    btnZjsView = null;
  }
}
