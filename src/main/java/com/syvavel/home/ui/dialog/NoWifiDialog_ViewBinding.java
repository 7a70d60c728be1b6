/*
 * Binds NoWifiDialog's left and right TextViews by id and clears them again on unbind.
 */
package com.syvavel.home.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class NoWifiDialog_ViewBinding implements Unbinder {
  private NoWifiDialog target;

  @UiThread
  public NoWifiDialog_ViewBinding(NoWifiDialog target) {
    // With no source view given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoWifiDialog_ViewBinding(NoWifiDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is not a TextView.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoWifiDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
  }
}
