/*
 * Connects AmendPwdActivity's five view fields to views in its layout by id, and clears them again
 * on unbind. The one-argument constructor searches from the activity window's decor view. Each
 * lookup throws, naming the field, if the id is missing or the view is not the expected type.
 * unbind may run once: target is nulled first, so a second call throws IllegalStateException.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class AmendPwdActivity_ViewBinding implements Unbinder {
  private AmendPwdActivity target;

  @UiThread
  public AmendPwdActivity_ViewBinding(AmendPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendPwdActivity_ViewBinding(AmendPwdActivity target, View source) {
    this.target = target;

    // These direct assignments require the activity's @BindView fields to be non-private.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.editNewPwdB = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd_b, "field 'editNewPwdB'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AmendPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field after unbind means any later access to these views in the activity
    // finds null.
    target.myTitleView = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editNewPwdB = null;
    target.btnNext = null;
  }
}
