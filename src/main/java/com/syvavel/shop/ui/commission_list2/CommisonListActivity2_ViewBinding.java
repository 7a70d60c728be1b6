/*
 * Connects CommisonListActivity2 to its layout by finding each annotated view in the given root
 * and storing it on the activity's fields. It routes five buttons to the activity's click method
 * through debouncing listeners. Each clickable view is also kept here so unbind can detach its
 * listener; unbind clears everything and may run only once per binding.
 */
package com.syvavel.shop.ui.commission_list2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvavel.shop.R;

public class CommisonListActivity2_ViewBinding implements Unbinder {
  private CommisonListActivity2 target;

  /**
   * Clickable views are kept for unbind; each field name follows the id of the view it holds.
   */
  private View view7f0c0048;

  private View view7f0c0088;

  private View view7f0c007f;

  private View view7f0c0090;

  private View view7f0c0094;

  @UiThread
  public CommisonListActivity2_ViewBinding(CommisonListActivity2 target) {
    // Without an explicit root, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommisonListActivity2_ViewBinding(final CommisonListActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has
    // another type.
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // btn_time and btn_tx are both fields and click targets, so the view is found once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btn_time' and method 'click'");
    target.btn_time = Utils.castView(view, R.id.btn_time, "field 'btn_time'", TextView.class);
    view7f0c0088 = view;
    // Taps pass through DebouncingOnClickListener before reaching click, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLj = Utils.findRequiredViewAsType(source, R.id.tv_lj, "field 'tvLj'", TextView.class);
    target.tvJr = Utils.findRequiredViewAsType(source, R.id.tv_jr, "field 'tvJr'", TextView.class);
    target.tvKy = Utils.findRequiredViewAsType(source, R.id.tv_ky, "field 'tvKy'", TextView.class);
    target.tvZls = Utils.findRequiredViewAsType(source, R.id.tv_zls, "field 'tvZls'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btn_tx' and method 'click'");
    target.btn_tx = Utils.castView(view, R.id.btn_tx, "field 'btn_tx'", ImageView.class);
    view7f0c0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_back, btn_share and btn_web_herf have no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view7f0c0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'click'");
    view7f0c007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_web_herf, "method 'click'");
    view7f0c0094 = view;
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
    CommisonListActivity2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.vp = null;
    target.btn_time = null;
    target.tvLj = null;
    target.tvJr = null;
    target.tvKy = null;
    target.tvZls = null;
    target.btn_tx = null;

    // Listeners are detached so the views no longer reach the activity after unbinding.
    view7f0c0088.setOnClickListener(null);
    view7f0c0088 = null;
    view7f0c0090.setOnClickListener(null);
    view7f0c0090 = null;
    view7f0c0048.setOnClickListener(null);
    view7f0c0048 = null;
    view7f0c007f.setOnClickListener(null);
    view7f0c007f = null;
    view7f0c0094.setOnClickListener(null);
    view7f0c0094 = null;
  }
}
