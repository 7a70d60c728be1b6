/*
 * Wires the phone-change start screen. The back and login buttons are each looked up once, stored
 * in the activity's fields, cast to their widget types and given the activity's click(View)
 * handler, while the phone text view is only stored. Local copies of the two buttons let unbind()
 * strip their listeners after the activity's fields are nulled, and a second unbind() throws.
 */
package com.syvavel.user.ui.up_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds UpPhoneActivity's view fields and routes its clicks to target.click.
 */
public class UpPhoneActivity_ViewBinding implements Unbinder {
  private UpPhoneActivity target;

  private View viewBtnBack;

  private View viewBtnLogin;

  @UiThread
  public UpPhoneActivity_ViewBinding(UpPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpPhoneActivity_ViewBinding(final UpPhoneActivity target, View source) {
    this.target = target;

    View view;
    // If btn_back is absent from the tree, the lookup fails before any listener is set, and the
    // error names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnLogin = null;
    target.tvPhone = null;

    // Removing the listeners drops the reference to the activity that the anonymous listeners hold
    // through target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
