/*
 * Connects the shopping cart screen's layout to ShopCarActivity2: the list, the count and total
 * views, the empty-cart and loading views, and six buttons. Every button tap goes through a
 * debouncing listener to the activity's click(View). The constructor fills the activity's fields
 * from the source view and records each tappable view. unbind clears those fields and removes the
 * listeners, and a second unbind throws. Some ids are bound more than once, and one field holds a
 * view whose id differs from the field's name.
 */
package com.syvavel.shop.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;
import pl.droidsonroids.gif.GifImageView;

public class ShopCarActivity2_ViewBinding implements Unbinder {
  private ShopCarActivity2 target;

  /**
   * One reference per clickable view, needed only so unbind can set its listener back to null.
   */
  private View btnBuyView;

  private View btnDelView;

  private View btnEditView;

  private View btnGoShopView;

  private View btnBackView;

  private View btnSelectView;

  @UiThread
  public ShopCarActivity2_ViewBinding(ShopCarActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity2_ViewBinding(final ShopCarActivity2 target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is missing or the view
    // is not the named class. The quoted string only labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    // btn_select is looked up again near the end for its click listener. Both lookups return the
    // same view.
    target.mbtn_select = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'mbtn_select'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The btn_buy field holds the view with id tv_sumb. Taps on the view with id btn_buy are what
    // reach click, so code using the field changes the tv_sumb view.
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.tv_sumb, "field 'btn_buy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'click'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // For a view that is both a field and a click source, it is found once, cast for the field,
    // then reused for the listener. The field and the listener therefore share one instance.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'click'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", TextView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'click'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_shop, "field 'btn_go_shop' and method 'click'");
    target.btn_go_shop = Utils.castView(view, R.id.btn_go_shop, "field 'btn_go_shop'", TextView.class);
    btnGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_bottom_view = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
    target.im_defl = Utils.findRequiredViewAsType(source, R.id.im_defl, "field 'im_defl'", RelativeLayout.class);
    target.rl_grop = Utils.findRequiredViewAsType(source, R.id.rl_grop, "field 'rl_grop'", RelativeLayout.class);
    // iv_loaing must be a GifImageView from the android-gif-drawable library; any other view class
    // makes the lookup throw.
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'click'");
    btnSelectView = view;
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
    ShopCarActivity2 target = this.target;
    // The check makes unbind single-use. target is nulled before anything else, so a repeat call
    // throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mbtn_select = null;
    target.tv_count = null;
    target.btn_buy = null;
    target.btn_del = null;
    target.btn_edit = null;
    target.btn_go_shop = null;
    target.rl_bottom_view = null;
    target.im_defl = null;
    target.rl_grop = null;
    target.iv_loaing = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnGoShopView.setOnClickListener(null);
    btnGoShopView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
