/*
 * Binds the two views of ShopDeatailFrament. The constructor finds shop_video and im_shop under
 * the given root view and stores them on the fragment, and unbind sets them back to null.
 */
package com.syvavel.shop.ui.shopdetail.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.view.ShopVideoView;

public class ShopDeatailFrament_ViewBinding implements Unbinder {
  private ShopDeatailFrament target;

  @UiThread
  public ShopDeatailFrament_ViewBinding(ShopDeatailFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type, so the layout
    // must contain both views.
    target.shop_video = Utils.findRequiredViewAsType(source, R.id.shop_video, "field 'shop_video'", ShopVideoView.class);
    target.im_shop = Utils.findRequiredViewAsType(source, R.id.im_shop, "field 'im_shop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDeatailFrament target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_video = null;
    target.im_shop = null;
  }
}
