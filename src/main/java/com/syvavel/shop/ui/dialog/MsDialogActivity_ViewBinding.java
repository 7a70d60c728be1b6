/*
 * Assigns MsDialogActivity's imMs, tvMsg and imDel from the views with ids im_ms, tv_msg and
 * im_del. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * nulls those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.syvavel.shop.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

public class MsDialogActivity_ViewBinding implements Unbinder {
  private MsDialogActivity target;

  @UiThread
  public MsDialogActivity_ViewBinding(MsDialogActivity target) {
    // This form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsDialogActivity_ViewBinding(MsDialogActivity target, View source) {
    this.target = target;

    target.imMs = Utils.findRequiredViewAsType(source, R.id.im_ms, "field 'imMs'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imDel = Utils.findRequiredViewAsType(source, R.id.im_del, "field 'imDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imMs = null;
    target.tvMsg = null;
    target.imDel = null;
  }
}
