/*
 * Binds the five view fields of ValvoZaWebActivity by resource id, searching the activity's decor
 * view or a given root, and sets them back to null on unbind. A second unbind throws, because the
 * first one clears the target reference.
 */
package com.syvavel.home.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class ValvoZaWebActivity_ViewBinding implements Unbinder {
  private ValvoZaWebActivity target;

  @UiThread
  public ValvoZaWebActivity_ViewBinding(ValvoZaWebActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValvoZaWebActivity_ViewBinding(ValvoZaWebActivity target, View source) {
    this.target = target;

    // Required lookups throw when a view is missing or has another type, so a layout lacking one
    // of these ids fails here.
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.im_share = Utils.findRequiredViewAsType(source, R.id.im_share, "field 'im_share'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.btn_phb = Utils.findRequiredViewAsType(source, R.id.btn_phb, "field 'btn_phb'", TextView.class);
    // rl_top is bound as a plain View with no type check.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ValvoZaWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titel = null;
    target.im_share = null;
    target.btn_back = null;
    target.btn_phb = null;
    target.rl_top = null;
  }
}
