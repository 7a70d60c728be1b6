/*
 * Binds InvoiceActivity's views and clicks. The constructor looks up each view by id under a root
 * view, stores it in the activity's field and routes taps on btn_up and btn_back to the activity's
 * click method. unbind reverses this by nulling the fields and removing both listeners; the
 * binding holds the activity until then.
 */
package com.syvavel.shop.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

import pl.droidsonroids.gif.GifImageView;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Both click targets are kept so that unbind can remove their listeners.
   */
  private View viewBtnUp;

  private View viewBtnBack;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // InvoiceActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.etDw = Utils.findRequiredViewAsType(source, R.id.et_dw, "field 'etDw'", TextView.class);
    target.etNsr = Utils.findRequiredViewAsType(source, R.id.et_nsr, "field 'etNsr'", TextView.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'etKhh'", TextView.class);
    target.etKh = Utils.findRequiredViewAsType(source, R.id.et_kh, "field 'etKh'", TextView.class);
    target.imSh = Utils.findRequiredViewAsType(source, R.id.im_sh, "field 'imSh'", ImageView.class);
    // btn_up is both a field and a click target, so it is found as a plain View first and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    viewBtnUp = view;
    // The debouncing listener drops taps that follow the first one before the main thread
    // re-enables it, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rlGrop = Utils.findRequiredViewAsType(source, R.id.rl_grop, "field 'rlGrop'", RelativeLayout.class);
    target.ivLoaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'ivLoaing'", GifImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // btn_back has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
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
    InvoiceActivity target = this.target;
    // A second call finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDw = null;
    target.etNsr = null;
    target.etDz = null;
    target.etPhone = null;
    target.etKhh = null;
    target.etKh = null;
    target.imSh = null;
    target.btnUp = null;
    target.rlGrop = null;
    target.ivLoaing = null;
    target.tv_message = null;

    viewBtnUp.setOnClickListener(null);
    viewBtnUp = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
