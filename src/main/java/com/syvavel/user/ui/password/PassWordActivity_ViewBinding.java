/*
 * Attaches PassWordActivity's form views. The send control is bound as a TimeButton, the phone,
 * password and SMS inputs as EditText, and et_code as a TextView. Each lookup is required, and
 * unbind nulls all five fields and refuses a second call.
 */
package com.syvavel.user.ui.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.view.TimeButton;

/**
 * Binds PassWordActivity's view fields.
 */
public class PassWordActivity_ViewBinding implements Unbinder {
  private PassWordActivity target;

  @UiThread
  public PassWordActivity_ViewBinding(PassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordActivity_ViewBinding(PassWordActivity target, View source) {
    this.target = target;

    // The cast makes the binding fail if the layout puts any other widget type at btn_send.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TimeButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.etPhone = null;
    target.etPass = null;
    target.etSms = null;
    target.et_code = null;
  }
}
