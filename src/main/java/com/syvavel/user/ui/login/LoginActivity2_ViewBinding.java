/*
 * ButterKnife binding that finds each view of LoginActivity2 by its R.id in a given root, writes
 * it into the activity's fields, and nulls those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so it only finds views once setContentView
 * has run.
 */
package com.syvavel.user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;

public class LoginActivity2_ViewBinding implements Unbinder {
  private LoginActivity2 target;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or is not of the
    // given class, so a layout change surfaces at bind time rather than on first use.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    target.btn_call = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", TextView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.btn_rpass = Utils.findRequiredViewAsType(source, R.id.btn_rpass, "field 'btn_rpass'", TextView.class);
    target.btn_reggis = Utils.findRequiredViewAsType(source, R.id.btn_reggis, "field 'btn_reggis'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    target.et_code2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'et_code2'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity2 target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.rl_pass = null;
    target.btn_call = null;
    target.tv_titel = null;
    target.btn_rpass = null;
    target.btn_reggis = null;
    target.et_code = null;
    target.et_code2 = null;
    target.checkBox = null;
  }
}
