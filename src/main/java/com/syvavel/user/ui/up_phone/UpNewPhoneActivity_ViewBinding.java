/*
 * Fills four fields of the new-phone screen from a view tree: the send button, the SMS field, the
 * code text and the phone field. unbind() clears them again. Nothing here listens for clicks, and
 * each lookup is required, so a layout without any of the four ids fails in the constructor.
 */
package com.syvavel.user.ui.up_phone;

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
 * Binds UpNewPhoneActivity's view fields.
 */
public class UpNewPhoneActivity_ViewBinding implements Unbinder {
  private UpNewPhoneActivity target;

  @UiThread
  public UpNewPhoneActivity_ViewBinding(UpNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpNewPhoneActivity_ViewBinding(UpNewPhoneActivity target, View source) {
    this.target = target;

    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TimeButton.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpNewPhoneActivity target = this.target;
    // unbind() works once: the target is dropped before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.etSms = null;
    target.et_code = null;
    target.etPhone = null;
  }
}
