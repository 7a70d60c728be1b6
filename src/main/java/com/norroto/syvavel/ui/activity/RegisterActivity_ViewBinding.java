/*
 * Connects RegisterActivity's nine view fields to their layout views by id and clears them again.
 * The one-argument constructor searches the activity window's decor view, and unbind may succeed
 * only once per instance.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // field name only labels the error ButterKnife raises when that view is missing or of another
    // type.
    target.shoujihao = Utils.findRequiredViewAsType(source, R.id.edit_shoujihao, "field 'shoujihao'", EditText.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.edit_yanzhengma, "field 'yanzhengma'", EditText.class);
    target.mima = Utils.findRequiredViewAsType(source, R.id.edit_mima, "field 'mima'", EditText.class);
    target.chongfumima = Utils.findRequiredViewAsType(source, R.id.edit_chongfumima, "field 'chongfumima'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_zhuce, "field 'btnNext'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.text_login_denglu, "field 'tvLogin'", TextView.class);
    target.rela_zcyzm = Utils.findRequiredViewAsType(source, R.id.rela_zcyzm, "field 'rela_zcyzm'", RelativeLayout.class);
    target.textView_yanzheng = Utils.findRequiredViewAsType(source, R.id.text_zcyzm, "field 'textView_yanzheng'", TextView.class);
    target.editFlockNum = Utils.findRequiredViewAsType(source, R.id.edit_flock_num_a, "field 'editFlockNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target reference is nulled before the fields, so a second unbind hits this check and
    // throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoujihao = null;
    target.yanzhengma = null;
    target.mima = null;
    target.chongfumima = null;
    target.btnNext = null;
    target.tvLogin = null;
    target.rela_zcyzm = null;
    target.textView_yanzheng = null;
    target.editFlockNum = null;
  }
}
