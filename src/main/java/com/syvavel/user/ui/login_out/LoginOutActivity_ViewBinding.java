/*
 * Binds LoginOutActivity's five views: the et_phone text, the SMS field, the send button as a
 * TimeButton, the btn_cheak image and the et_code text. Every lookup is required, so a layout that
 * lacks any of these ids stops the constructor with an exception. Unbind resets all five fields to
 * null and can run only once.
 */
package com.syvavel.user.ui.login_out;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.view.TimeButton;

/**
 * Binds LoginOutActivity's view fields.
 */
public class LoginOutActivity_ViewBinding implements Unbinder {
  private LoginOutActivity target;

  @UiThread
  public LoginOutActivity_ViewBinding(LoginOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOutActivity_ViewBinding(LoginOutActivity target, View source) {
    this.target = target;

    // etPhone is bound as a TextView here, not an EditText, so the activity's field must accept a
    // TextView.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TimeButton.class);
    target.btn_cheak = Utils.findRequiredViewAsType(source, R.id.btn_cheak, "field 'btn_cheak'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.btnSend = null;
    target.btn_cheak = null;
    target.et_code = null;
  }
}
