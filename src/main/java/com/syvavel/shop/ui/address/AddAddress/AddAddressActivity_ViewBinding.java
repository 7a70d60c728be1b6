/*
 * Binds the address form's views to fields of AddAddressActivity and sends taps on five controls
 * to its click method; unbind undoes all of it. Views are found under the given root, by default
 * the activity's decor view, so the content view must be set before binding. Each tapped view is
 * also kept here so that unbind can remove its listener.
 */
package com.syvavel.shop.ui.address.AddAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View imSelectAddView;

  private View btnDelView;

  private View btnBackView;

  private View btnAddDqView;

  private View btnSaveView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message, so a layout change shows up at bind time rather than as a later null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvDq = Utils.findRequiredViewAsType(source, R.id.tv_dq, "field 'tvDq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_select_add, "field 'imSelectAdd' and method 'click'");
    target.imSelectAdd = Utils.castView(view, R.id.im_select_add, "field 'imSelectAdd'", ImageView.class);
    imSelectAddView = view;
    // A debouncing listener drops a second tap that comes before the first has been handled, so a
    // fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'click'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", TextView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    // Back, region and save have no field in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // All five handlers call the same click method, which has to tell the controls apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.btn_add_dq, "method 'click'");
    btnAddDqView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvDq = null;
    target.imSelectAdd = null;
    target.btn_del = null;
    target.tv_titel = null;

    // Listeners are removed so the views no longer hold the activity after unbind.
    imSelectAddView.setOnClickListener(null);
    imSelectAddView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddDqView.setOnClickListener(null);
    btnAddDqView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
