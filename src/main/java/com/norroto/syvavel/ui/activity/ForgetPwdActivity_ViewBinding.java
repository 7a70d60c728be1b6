/*
 * Connects ForgetPwdActivity's eight @BindView fields to their views and later clears them. The
 * constructor fills every field from the given source view. unbind sets those same fields and its
 * own target to null, so each instance can be unbound only once.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit source, the activity's decor view is searched; it holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in the message. A layout change therefore fails at binding time rather than later
    // as a null field.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_shoujihao_mima, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_yanzhengma_mima, "field 'editCode'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.text_zcyzm_mima, "field 'tvGetcode'", TextView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_mima_mima, "field 'editPwd'", EditText.class);
    target.editPwdB = Utils.findRequiredViewAsType(source, R.id.edit_chongfumima_mima, "field 'editPwdB'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_zhuce_mima, "field 'btnNext'", Button.class);
    target.textView_login = Utils.findRequiredViewAsType(source, R.id.text_login_denglu_mima, "field 'textView_login'", TextView.class);
    target.rela_yanzhengma = Utils.findRequiredViewAsType(source, R.id.rela_zcyzm_mima, "field 'rela_yanzhengma'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCode = null;
    target.tvGetcode = null;
    target.editPwd = null;
    target.editPwdB = null;
    target.btnNext = null;
    target.textView_login = null;
    target.rela_yanzhengma = null;
  }
}
