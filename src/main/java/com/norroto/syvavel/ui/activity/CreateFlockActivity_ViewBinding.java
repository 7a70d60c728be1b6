/*
 * Connects CreateFlockActivity's annotated fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup must find a
 * view of the stated type. unbind sets every field and the target to null, so calling it a second
 * time throws.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class CreateFlockActivity_ViewBinding implements Unbinder {
  private CreateFlockActivity target;

  @UiThread
  public CreateFlockActivity_ViewBinding(CreateFlockActivity target) {
    // Searches the whole window tree, so setContentView must have run before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFlockActivity_ViewBinding(CreateFlockActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view is missing or has
    // another type.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.imgFlockHead = Utils.findRequiredViewAsType(source, R.id.img_flock_head, "field 'imgFlockHead'", ImageView.class);
    target.editFlockType = Utils.findRequiredViewAsType(source, R.id.edit_flock_type, "field 'editFlockType'", EditText.class);
    target.editFlockName = Utils.findRequiredViewAsType(source, R.id.edit_flock_name, "field 'editFlockName'", EditText.class);
    target.editFlockSynopsis = Utils.findRequiredViewAsType(source, R.id.edit_flock_synopsis, "field 'editFlockSynopsis'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckedTextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFlockActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleView = null;
    target.imgFlockHead = null;
    target.editFlockType = null;
    target.editFlockName = null;
    target.editFlockSynopsis = null;
    target.btnNext = null;
    target.checkbox = null;
    target.tvAgreement = null;
  }
}
