/*
 * Assigns and clears the thirteen view fields of a SetFontSizeVu. The constructor looks up each id
 * in the source view and checks its class, and unbind drops its reference to the target and then
 * nulls the same fields. ButterKnife.bind(this, view) in SetFontSizeVu.inflateLayout reaches this
 * constructor.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class SetFontSizeVu_ViewBinding implements Unbinder {
  private SetFontSizeVu target;

  @UiThread
  public SetFontSizeVu_ViewBinding(SetFontSizeVu target, View source) {
    this.target = target;

    // Each lookup is required: a layout that lacks one of these ids, or has a view of another
    // class at it, makes binding throw with the quoted field name in the message, before
    // initWidget runs.
    target.leftInfo = Utils.findRequiredViewAsType(source, R.id.leftInfo, "field 'leftInfo'", TextView.class);
    target.rightInfo1 = Utils.findRequiredViewAsType(source, R.id.rightInfo1, "field 'rightInfo1'", TextView.class);
    target.rightInfo2 = Utils.findRequiredViewAsType(source, R.id.rightInfo2, "field 'rightInfo2'", TextView.class);
    target.fontSizeGroup = Utils.findRequiredViewAsType(source, R.id.fontSizeGroup, "field 'fontSizeGroup'", RadioGroup.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
    target.rightIcon1 = Utils.findRequiredViewAsType(source, R.id.rightIcon1, "field 'rightIcon1'", ImageView.class);
    target.rightIcon2 = Utils.findRequiredViewAsType(source, R.id.rightIcon2, "field 'rightIcon2'", ImageView.class);
    target.smaller = Utils.findRequiredViewAsType(source, R.id.smaller, "field 'smaller'", RadioButton.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
    target.bigger = Utils.findRequiredViewAsType(source, R.id.bigger, "field 'bigger'", RadioButton.class);
    target.biggest = Utils.findRequiredViewAsType(source, R.id.biggest, "field 'biggest'", RadioButton.class);
    target.superBiggest = Utils.findRequiredViewAsType(source, R.id.superBiggest, "field 'superBiggest'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFontSizeVu target = this.target;
    // Once target is null, a second unbind throws IllegalStateException instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes these view references from the SetFontSizeVu, so any use of them
    // after unbind finds null.
    target.leftInfo = null;
    target.rightInfo1 = null;
    target.rightInfo2 = null;
    target.fontSizeGroup = null;
    target.titleBarLayout = null;
    target.leftImg = null;
    target.rightIcon1 = null;
    target.rightIcon2 = null;
    target.smaller = null;
    target.normal = null;
    target.bigger = null;
    target.biggest = null;
    target.superBiggest = null;
  }
}
