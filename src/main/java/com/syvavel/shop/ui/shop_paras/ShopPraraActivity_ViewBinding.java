/*
 * Binds ShopPraraActivity's views in the ButterKnife form. The constructor looks up the upper
 * overlay, second overlay, web view, panel layout and title by id, and attaches debouncing
 * listeners that route taps on the upper overlay, back and buy to the activity's click. unbind
 * nulls the activity fields, detaches each listener and drops the stored views, and works once per
 * binding.
 */
package com.syvavel.shop.ui.shop_paras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.ui.web.WebTools;

public class ShopPraraActivity_ViewBinding implements Unbinder {
  private ShopPraraActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0c0351;

  private View view7f0c0048;

  private View view7f0c004b;

  @UiThread
  public ShopPraraActivity_ViewBinding(ShopPraraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPraraActivity_ViewBinding(final ShopPraraActivity target, View source) {
    this.target = target;

    View view;
    // The upper overlay is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'vFinish' and method 'click'");
    target.vFinish = view;
    view7f0c0351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.v_finish2 = Utils.findRequiredView(source, R.id.v_finish2, "field 'v_finish2'");
    // Fails when the id is missing from the layout or the view is not a WebTools.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'myWebView'", WebTools.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view7f0c0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'click'");
    view7f0c004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPraraActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFinish = null;
    target.v_finish2 = null;
    target.myWebView = null;
    target.ll_grop = null;
    target.tv_titel = null;

    view7f0c0351.setOnClickListener(null);
    view7f0c0351 = null;
    view7f0c0048.setOnClickListener(null);
    view7f0c0048 = null;
    view7f0c004b.setOnClickListener(null);
    view7f0c004b = null;
  }
}
