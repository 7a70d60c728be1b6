/*
 * Attaches the eight views of RegisterActivity's form to its fields: a plain View at rl_top, the
 * TimeButton, three EditText inputs, the btnReggis Button, the CheckBox and the et_code TextView.
 * Lookups run in field order, and the first missing or mistyped view stops the constructor. Unbind
 * clears all eight and can run only once.
 */
package com.syvavel.user.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.view.TimeButton;

/**
 * Binds RegisterActivity's view fields.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // rl_top is typed as View, so any widget at that id passes the type check.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", View.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TimeButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.btnReggis = Utils.findRequiredViewAsType(source, R.id.btn_reggis, "field 'btnReggis'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields makes a repeated unbind fail at once instead of
    // touching a released activity.
    this.target = null;

    target.rl_top = null;
    target.btnSend = null;
    target.etPhone = null;
    target.etPass = null;
    target.etSms = null;
    target.btnReggis = null;
    target.checkBox = null;
    target.et_code = null;
  }
}
