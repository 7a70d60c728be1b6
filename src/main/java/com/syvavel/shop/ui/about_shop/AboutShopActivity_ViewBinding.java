/*
 * Wires AboutShopActivity's view fields to views looked up by id under a given root. Clicks on the
 * back button are routed to the activity's click method through a debouncing listener. unbind
 * reverses this: it clears every bound field and detaches the one listener. unbind can run only
 * once, because a second call finds the target already null and throws.
 */
package com.syvavel.shop.ui.about_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.ui.web.WebTools;

import pl.droidsonroids.gif.GifImageView;

public class AboutShopActivity_ViewBinding implements Unbinder {
  private AboutShopActivity target;

  /**
   * Kept so unbind can remove the click listener; the back button is the only view here that gets
   * one.
   */
  private View btnBackView;

  @UiThread
  public AboutShopActivity_ViewBinding(AboutShopActivity target) {
    // The activity's decor view is used as the search root, so this constructor needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutShopActivity_ViewBinding(final AboutShopActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type fails at bind time, and
    // the quoted field name appears in the error.
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebTools.class);
    // Looked up untyped first so the same View can receive the click listener after being cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivLoaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'ivLoaing'", GifImageView.class);
    target.imCode = Utils.findRequiredViewAsType(source, R.id.im_code, "field 'imCode'", ImageView.class);
    target.tvRefreshCode = Utils.findRequiredViewAsType(source, R.id.tv_refresh_code, "field 'tvRefreshCode'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", EditText.class);
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btnSub'", TextView.class);
    target.rl_grop = Utils.findRequiredViewAsType(source, R.id.rl_grop, "field 'rl_grop'", RelativeLayout.class);
    target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes a repeated unbind hit the check above instead
    // of touching views again.
    this.target = null;

    target.tvTitel = null;
    target.myWeb = null;
    target.btnBack = null;
    target.ivLoaing = null;
    target.imCode = null;
    target.tvRefreshCode = null;
    target.tvMsg = null;
    target.btnSub = null;
    target.rl_grop = null;
    target.rl_web = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
