/*
 * Implements ButterKnife's Unbinder for ModifyPwdVu. The constructor looks up each of the five
 * views by id under the source view and stores it in the target's package-private field.
 * findRequiredViewAsType fails when an id is absent or the view has the wrong type. unbind drops
 * the target and nulls those fields.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class ModifyPwdVu_ViewBinding implements Unbinder {
  private ModifyPwdVu target;

  @UiThread
  public ModifyPwdVu_ViewBinding(ModifyPwdVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.initPwd = Utils.findRequiredViewAsType(source, R.id.initPwd, "field 'initPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirmPwd, "field 'confirmPwd'", EditText.class);
    target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modifyPwd, "field 'modifyPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdVu target = this.target;
    // Because the target reference is cleared below, a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view holder.
    this.target = null;

    target.titleBarLayout = null;
    target.initPwd = null;
    target.newPwd = null;
    target.confirmPwd = null;
    target.modifyPwd = null;
  }
}
