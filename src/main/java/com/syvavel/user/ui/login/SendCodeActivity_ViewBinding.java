/*
 * Binds SendCodeActivity's send button and phone field, both typed as TextView, so an EditText at
 * et_phone also passes the type check. A missing view stops the constructor with an exception that
 * names the field.
 */
package com.syvavel.user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds SendCodeActivity's view fields.
 */
public class SendCodeActivity_ViewBinding implements Unbinder {
  private SendCodeActivity target;

  @UiThread
  public SendCodeActivity_ViewBinding(SendCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCodeActivity_ViewBinding(SendCodeActivity target, View source) {
    this.target = target;

    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCodeActivity target = this.target;
    // Clearing target first makes any later call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.et_phone = null;
  }
}
