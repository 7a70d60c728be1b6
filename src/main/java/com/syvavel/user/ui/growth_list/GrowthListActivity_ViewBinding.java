/*
 * Binds GrowthListActivity's list, refresh layout, time button, money label and an image view, and
 * routes taps on btn_time and btn_back to target.click. btnTime is both a stored field and a click
 * source, so one lookup fills both. unbind clears the five fields and two listeners, and throws if
 * called again.
 */
package com.syvavel.user.ui.growth_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.user.R;

/**
 * Binds GrowthListActivity's view fields and routes its clicks to target.click.
 */
public class GrowthListActivity_ViewBinding implements Unbinder {
  private GrowthListActivity target;

  private View viewBtnBack;

  private View viewBtnTime;

  @UiThread
  public GrowthListActivity_ViewBinding(GrowthListActivity target) {
    // Looks up views from the window's decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthListActivity_ViewBinding(final GrowthListActivity target, View source) {
    this.target = target;

    View view;
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    // The type check here throws IllegalStateException at bind time if the view under this id is
    // not a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.btn_tijiao, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'click'");
    // castView rechecks the view found above as a TextView and names the field btnTime in the
    // error if it is not one.
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", TextView.class);
    viewBtnTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.im_cz_null = Utils.findRequiredViewAsType(source, R.id.im_cz_null, "field 'im_cz_null'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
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
    GrowthListActivity target = this.target;
    // A null target means this binding was already released; the check keeps unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_list = null;
    target.refreshLayout = null;
    target.btnTime = null;
    target.tvMoney = null;
    target.im_cz_null = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnTime.setOnClickListener(null);
    viewBtnTime = null;
  }
}
