/*
 * Wires the bank-card entry screen's views into BankAddActivity. The constructor looks up each
 * required view by id and stores it in the activity's fields. Every tappable view is routed to the
 * activity's single click(View) handler through a debouncing listener. unbind reverses both steps
 * and may run only once per instance. Seven views share the one handler, so click must tell them
 * apart by the view it is passed.
 */
package com.syvavel.shop.ui.bank_add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class BankAddActivity_ViewBinding implements Unbinder {
  private BankAddActivity target;

  /**
   * Kept so unbind can detach the listener. The other View fields below do the same job, including
   * for views the activity has no field for.
   */
  private View llViewGropView;

  private View btnBackView;

  private View btnSaveView;

  private View btnBankAddView;

  private View btnAddDqView;

  private View imSelectAddView;

  private View btnZjsView;

  @UiThread
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted text only names the member in that error.
    target.et_bank_admin = Utils.findRequiredViewAsType(source, R.id.et_bank_admin, "field 'et_bank_admin'", EditText.class);
    target.et_bank_info = Utils.findRequiredViewAsType(source, R.id.et_bank_info, "field 'et_bank_info'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // ll_view_grop is both a field and a click source. The view is found once, cast for the field,
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_view_grop, "field 'll_view_grop' and method 'click'");
    target.ll_view_grop = Utils.castView(view, R.id.ll_view_grop, "field 'll_view_grop'", RelativeLayout.class);
    llViewGropView = view;
    // The debouncing wrapper drops a repeat tap that arrives before the previous one has been
    // handled. It then forwards the view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvDq = Utils.findRequiredViewAsType(source, R.id.tv_dq, "field 'tvDq'", TextView.class);
    // From here on the views are click-only. No activity field receives them, so only this class
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_add, "method 'click'");
    btnBankAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_dq, "method 'click'");
    btnAddDqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_select_add, "method 'click'");
    imSelectAddView = view;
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
    // Copies target locally and nulls the member first, so a second call hits the check and throws
    // instead of clearing twice.
    BankAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that reads these fields after unbind sees null.
    target.et_bank_admin = null;
    target.et_bank_info = null;
    target.etName = null;
    target.tv_address = null;
    target.ll_view_grop = null;
    target.tvDq = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the activity through it.
    llViewGropView.setOnClickListener(null);
    llViewGropView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnBankAddView.setOnClickListener(null);
    btnBankAddView = null;
    btnAddDqView.setOnClickListener(null);
    btnAddDqView = null;
    imSelectAddView.setOnClickListener(null);
    imSelectAddView = null;
    btnZjsView.setOnClickListener(null);
    btnZjsView = null;
  }
}
