/*
 * ButterKnife Unbinder for BindTelPhoneVu. The constructor finds each of the nine views by id in
 * the inflated root and stores it in the matching package-private field. A missing id or a wrong
 * view type fails at once, with the quoted field name in the error. unbind clears the stored
 * target and then sets every view field back to null, after which any view access on the target
 * fails. Unlike ChatGroupListFgVu, BindTelPhoneVu does not keep the Unbinder returned by
 * ButterKnife.bind.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class BindTelPhoneVu_ViewBinding implements Unbinder {
  private BindTelPhoneVu target;

  @UiThread
  public BindTelPhoneVu_ViewBinding(BindTelPhoneVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.phoneInfo = Utils.findRequiredViewAsType(source, R.id.phoneInfo, "field 'phoneInfo'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.verifyCodeInfo = Utils.findRequiredViewAsType(source, R.id.verifyCodeInfo, "field 'verifyCodeInfo'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bindPhone, "field 'bindPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTelPhoneVu target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.skip = null;
    target.phoneInfo = null;
    target.phone = null;
    target.clear = null;
    target.verifyCodeInfo = null;
    target.verifyCode = null;
    target.getCode = null;
    target.bindPhone = null;
  }
}
