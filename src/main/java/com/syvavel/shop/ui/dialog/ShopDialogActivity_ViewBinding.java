/*
 * Assigns ShopDialogActivity's seven view fields from views found by id in the activity window.
 * Six are type-checked through findRequiredViewAsType, and rl_top is taken as a plain View. unbind
 * nulls every field and the stored target, so a second call throws IllegalStateException. These
 * direct assignments need the target fields to stay non-private.
 */
package com.syvavel.shop.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

public class ShopDialogActivity_ViewBinding implements Unbinder {
  private ShopDialogActivity target;

  @UiThread
  public ShopDialogActivity_ViewBinding(ShopDialogActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDialogActivity_ViewBinding(ShopDialogActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.bg_x3 = Utils.findRequiredViewAsType(source, R.id.bg_x3, "field 'bg_x3'", ImageView.class);
    target.iv_diss = Utils.findRequiredViewAsType(source, R.id.iv_diss, "field 'iv_diss'", ImageView.class);
    target.btn_sc_home = Utils.findRequiredViewAsType(source, R.id.btn_sc_home, "field 'btn_sc_home'", RelativeLayout.class);
    target.btn_sc_home2 = Utils.findRequiredViewAsType(source, R.id.btn_sc_home2, "field 'btn_sc_home2'", RelativeLayout.class);
    target.btn_sc_click = Utils.findRequiredViewAsType(source, R.id.btn_sc_click, "field 'btn_sc_click'", Button.class);
    // findRequiredView does no type cast, which suits a field declared as plain View.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.bg_x3 = null;
    target.iv_diss = null;
    target.btn_sc_home = null;
    target.btn_sc_home2 = null;
    target.btn_sc_click = null;
    target.rl_top = null;
  }
}
