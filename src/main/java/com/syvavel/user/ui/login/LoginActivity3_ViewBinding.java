/*
 * Looks up the phone and password inputs by id when LoginActivity3 is bound and stores them in its
 * fields; unbind nulls them again. The one-argument constructor searches the whole window, so the
 * content view must already be set. A missing or mistyped view stops the constructor with an
 * exception naming the field.
 */
package com.syvavel.user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds LoginActivity3's view fields.
 */
public class LoginActivity3_ViewBinding implements Unbinder {
  private LoginActivity3 target;

  @UiThread
  public LoginActivity3_ViewBinding(LoginActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity3_ViewBinding(LoginActivity3 target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity3 target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
  }
}
