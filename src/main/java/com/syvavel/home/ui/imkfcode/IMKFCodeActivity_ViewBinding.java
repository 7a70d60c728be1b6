/*
 * Binds IMKFCodeActivity's three view fields by id, either from the window's decor view or from a
 * given root, and sets them back to null on unbind.
 */
package com.syvavel.home.ui.imkfcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class IMKFCodeActivity_ViewBinding implements Unbinder {
  private IMKFCodeActivity target;

  @UiThread
  public IMKFCodeActivity_ViewBinding(IMKFCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMKFCodeActivity_ViewBinding(IMKFCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, so
    // the layout must hold all three views.
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.im_bg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'im_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMKFCodeActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitel = null;
    target.btnBack = null;
    target.im_bg = null;
  }
}
