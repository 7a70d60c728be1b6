/*
 * Butter Knife binding for the intro fragment. The constructor looks up each of the five views by
 * id in the inflated layout and assigns it to the matching fragment field, and unbind clears them
 * again.
 */
package com.syvavel.home.ui.fragment.zykc.jianjie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZykcJianJieFrament_ViewBinding implements Unbinder {
  private ZykcJianJieFrament target;

  @UiThread
  public ZykcJianJieFrament_ViewBinding(ZykcJianJieFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout, so the fragment never
    // gets a null view from here.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", NoScrollWebView.class);
    target.imHeadBg = Utils.findRequiredViewAsType(source, R.id.im_head_bg, "field 'imHeadBg'", RoundedImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvDes'", TextView.class);
    target.rl_ly_grop = Utils.findRequiredViewAsType(source, R.id.rl_ly_grop, "field 'rl_ly_grop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZykcJianJieFrament target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.imHeadBg = null;
    target.tvTitel = null;
    target.tvDes = null;
    target.rl_ly_grop = null;
  }
}
