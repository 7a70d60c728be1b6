/*
 * Binds ShopInvoiceActivity's layout, the largest binding here. Twenty-five views are stored into
 * activity fields. Nine views feed their clicks through debouncing listeners into the activity's
 * one click method, which receives the clicked view and must branch on it. Six of those nine are
 * also fields (btnGrFp, btnGsFp, btnZzFp, btn_sm, btn_cheak_fa1, rl_sfz). The back, address and
 * btn_cheak_fa2 views exist only as private references here. unbind undoes both sets and is valid
 * once.
 */
package com.syvavel.shop.ui.shop_invoice;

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

public class ShopInvoiceActivity_ViewBinding implements Unbinder {
  private ShopInvoiceActivity target;

  /**
   * Each of these nine fields holds a view that got a listener, so unbind can detach it. unbind
   * calls setOnClickListener on all of them and relies on the constructor having set each one.
   */
  private View btnGrFpView;

  private View btnGsFpView;

  private View btnZzFpView;

  private View btnUpView;

  private View btnCheakFa1View;

  private View rlSfzView;

  private View btnBackView;

  private View btnAddressView;

  private View btnCheakFa2View;

  @UiThread
  public ShopInvoiceActivity_ViewBinding(ShopInvoiceActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInvoiceActivity_ViewBinding(final ShopInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // llGrop is filled from the id ll_group, so the layout must use that exact id.
    target.llGrop = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGrop'", LinearLayout.class);
    target.ll_gr = Utils.findRequiredViewAsType(source, R.id.ll_gr, "field 'll_gr'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    // btn_gr_fp, btn_gs_fp and btn_zz_fp are ImageViews that each get a field and a listener. All
    // three report to the same click method, which sees which one was tapped only through the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.btn_gr_fp, "field 'btnGrFp' and method 'click'");
    target.btnGrFp = Utils.castView(view, R.id.btn_gr_fp, "field 'btnGrFp'", ImageView.class);
    btnGrFpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gs_fp, "field 'btnGsFp' and method 'click'");
    target.btnGsFp = Utils.castView(view, R.id.btn_gs_fp, "field 'btnGsFp'", ImageView.class);
    btnGsFpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zz_fp, "field 'btnZzFp' and method 'click'");
    target.btnZzFp = Utils.castView(view, R.id.btn_zz_fp, "field 'btnZzFp'", ImageView.class);
    btnZzFpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // imDefl is filled from the id iv_defl.
    target.imDefl = Utils.findRequiredViewAsType(source, R.id.iv_defl, "field 'imDefl'", ImageView.class);
    target.im_dz_piao = Utils.findRequiredViewAsType(source, R.id.im_dz_piao, "field 'im_dz_piao'", ImageView.class);
    target.im_zz_piao = Utils.findRequiredViewAsType(source, R.id.im_zz_piao, "field 'im_zz_piao'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // These EditTexts are bound as fields only. No listener is attached here, so nothing in this
    // binding reacts to their edits.
    target.et_info_name = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'et_info_name'", EditText.class);
    target.et_info_code = Utils.findRequiredViewAsType(source, R.id.et_info_code, "field 'et_info_code'", EditText.class);
    target.etDw = Utils.findRequiredViewAsType(source, R.id.et_dw, "field 'etDw'", EditText.class);
    target.etNsrNum = Utils.findRequiredViewAsType(source, R.id.et_nsr_num, "field 'etNsrNum'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etKhy = Utils.findRequiredViewAsType(source, R.id.et_khy, "field 'etKhy'", EditText.class);
    target.etYhNum = Utils.findRequiredViewAsType(source, R.id.et_yh_num, "field 'etYhNum'", EditText.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The id btn_up is stored into the field btn_sm, while the private reference is named
    // btnUpView; both point to the same TextView.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_sm' and method 'click'");
    target.btn_sm = Utils.castView(view, R.id.btn_up, "field 'btn_sm'", TextView.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_cheak_fa1 must be a LinearLayout. btn_cheak_fa2 further down has no field, so it is
    // bound with no type check.
    view = Utils.findRequiredView(source, R.id.btn_cheak_fa1, "field 'btn_cheak_fa1' and method 'click'");
    target.btn_cheak_fa1 = Utils.castView(view, R.id.btn_cheak_fa1, "field 'btn_cheak_fa1'", LinearLayout.class);
    btnCheakFa1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_sfz is a RelativeLayout that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_sfz, "field 'rl_sfz' and method 'click'");
    target.rl_sfz = Utils.castView(view, R.id.rl_sfz, "field 'rl_sfz'", RelativeLayout.class);
    rlSfzView = view;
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
    // btn_address and btn_cheak_fa2 are click sources only; their views stay reachable only
    // through btnAddressView and btnCheakFa2View.
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'click'");
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cheak_fa2, "method 'click'");
    btnCheakFa2View = view;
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
    ShopInvoiceActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed. After this, code in the
    // activity that touches these fields throws a NullPointerException.
    target.llGrop = null;
    target.ll_gr = null;
    target.ll_address = null;
    target.btnGrFp = null;
    target.btnGsFp = null;
    target.btnZzFp = null;
    target.imDefl = null;
    target.im_dz_piao = null;
    target.im_zz_piao = null;
    target.tvAddress = null;
    target.tvAddress2 = null;
    target.tvPhone = null;
    target.tvName = null;
    target.et_info_name = null;
    target.et_info_code = null;
    target.etDw = null;
    target.etNsrNum = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etKhy = null;
    target.etYhNum = null;
    target.tv_message = null;
    target.btn_sm = null;
    target.btn_cheak_fa1 = null;
    target.rl_sfz = null;

    // Every listener captures the activity, so each is removed to stop the views from keeping it
    // alive.
    btnGrFpView.setOnClickListener(null);
    btnGrFpView = null;
    btnGsFpView.setOnClickListener(null);
    btnGsFpView = null;
    btnZzFpView.setOnClickListener(null);
    btnZzFpView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnCheakFa1View.setOnClickListener(null);
    btnCheakFa1View = null;
    rlSfzView.setOnClickListener(null);
    rlSfzView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    btnCheakFa2View.setOnClickListener(null);
    btnCheakFa2View = null;
  }
}
