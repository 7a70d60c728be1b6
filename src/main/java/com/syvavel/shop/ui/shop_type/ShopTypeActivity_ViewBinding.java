/*
 * Binds ShopTypeActivity's layout. Twelve views go into activity fields, and only btn_back gets a
 * debouncing listener that passes clicks to the activity's click method. unbind nulls all twelve
 * fields, detaches that one listener, and throws if called a second time.
 */
package com.syvavel.shop.ui.shop_type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;
import pl.droidsonroids.gif.GifImageView;

public class ShopTypeActivity_ViewBinding implements Unbinder {
  private ShopTypeActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View btnBackView;

  @UiThread
  public ShopTypeActivity_ViewBinding(ShopTypeActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTypeActivity_ViewBinding(final ShopTypeActivity target, View source) {
    this.target = target;

    View view;
    // btn_back is the only view here with a listener. btn_qh, though bound as an ImageView, gets
    // none from this class.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'click'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.btn_qh = Utils.findRequiredViewAsType(source, R.id.btn_qh, "field 'btn_qh'", ImageView.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    // iv_loaing must be a GifImageView, my_scroll a NestedScrollView and refreshLayout a
    // SmartRefreshLayout. Any other widget type under those ids makes the cast throw.
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", GifImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_bg_head = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'll_bg_head'", LinearLayout.class);
    // rl_top is typed as plain View, so any widget passes for it, while ll_titel must be a
    // RelativeLayout.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", View.class);
    target.top_img = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'top_img'", ImageView.class);
    target.ll_titel = Utils.findRequiredViewAsType(source, R.id.ll_titel, "field 'll_titel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTypeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity drops its references to the layout.
    target.btn_back = null;
    target.tv_titel = null;
    target.btn_qh = null;
    target.ll_grop = null;
    target.iv_loaing = null;
    target.recyclerView = null;
    target.my_scroll = null;
    target.refreshLayout = null;
    target.ll_bg_head = null;
    target.rl_top = null;
    target.top_img = null;
    target.ll_titel = null;

    // The listener captures the activity, so removing it breaks the view's reference back.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
