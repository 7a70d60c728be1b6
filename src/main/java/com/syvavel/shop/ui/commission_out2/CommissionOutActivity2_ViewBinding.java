/*
 * Butter Knife binding for CommissionOutActivity2. It looks up the annotated views in the
 * activity's view tree and assigns the fields. It routes clicks on btn_up, btn_cheak, btn_back and
 * btn_zjs to the activity's single click method. It keeps the clicked views so that unbind can
 * detach their listeners and clear every field. The required-view lookups throw when an id is
 * absent from the inflated layout, so binding has to happen after setContentView, as the
 * activity's onCreate does.
 */
package com.syvavel.shop.ui.commission_out2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

public class CommissionOutActivity2_ViewBinding implements Unbinder {
  private CommissionOutActivity2 target;

  /**
   * Held only so unbind can remove the listeners later.
   */
  private View btnUpClick;
  private View btnCheakClick;
  private View btnBackClick;
  private View btnZjsClick;

  @UiThread
  public CommissionOutActivity2_ViewBinding(CommissionOutActivity2 target) {
    // Uses the window's decor view as the search root, so the whole content tree is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionOutActivity2_ViewBinding(final CommissionOutActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The description string only appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpClick = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cheak, "field 'btn_cheak' and method 'click'");
    target.btn_cheak = Utils.castView(view, R.id.btn_cheak, "field 'btn_cheak'", ImageView.class);
    btnCheakClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_back and btn_zjs have no field; they are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zjs, "method 'click'");
    btnZjsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw instead of touching views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommissionOutActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.etMoney = null;
    target.btnUp = null;
    target.btn_cheak = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnUpClick.setOnClickListener(null);
    btnUpClick = null;
    btnCheakClick.setOnClickListener(null);
    btnCheakClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnZjsClick.setOnClickListener(null);
    btnZjsClick = null;
  }
}
