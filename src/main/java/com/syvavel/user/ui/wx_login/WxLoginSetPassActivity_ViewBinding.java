/*
 * Binds WxLoginSetPassActivity's password field. The constructor finds et_pass under the given
 * root, the decor view by default, and stores it in etPass. unbind clears it and throws if the
 * bindings were already cleared.
 */
package com.syvavel.user.ui.wx_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;

public class WxLoginSetPassActivity_ViewBinding implements Unbinder {
  private WxLoginSetPassActivity target;

  @UiThread
  public WxLoginSetPassActivity_ViewBinding(WxLoginSetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginSetPassActivity_ViewBinding(WxLoginSetPassActivity target, View source) {
    this.target = target;

    // Throws if the layout has no et_pass view or that view is not an EditText.
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginSetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
  }
}
