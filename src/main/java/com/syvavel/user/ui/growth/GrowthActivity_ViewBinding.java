/*
 * Wires GrowthActivity's view fields and click handlers to a layout tree and later undoes that
 * wiring. The constructor looks up each required id under the source view, casts it to the field's
 * type, and routes clicks on the back, invite and list buttons to target.click through debouncing
 * listeners. unbind nulls the fields and detaches those three listeners. The one-argument
 * constructor uses the window's decor view as the source, so the content view must already be set.
 */
package com.syvavel.user.ui.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.tools.MyScrollView;
import com.syvavel.user.view.MyGrowthView;

public class GrowthActivity_ViewBinding implements Unbinder {
  private GrowthActivity target;

  /**
   * The clickable views are held here so unbind can still remove their listeners after the
   * target's fields have been cleared.
   */
  private View btnBackClick;
  private View btnYqClick;

  private View btnListClick;

  @UiThread
  public GrowthActivity_ViewBinding(GrowthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthActivity_ViewBinding(GrowthActivity target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.tv_tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_tv_titel, "field 'tv_tv_titel'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the failure message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_bg_head = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'll_bg_head'", LinearLayout.class);
    target.tv_czz_top = Utils.findRequiredViewAsType(source, R.id.tv_czz_top, "field 'tv_czz_top'", TextView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", MyGrowthView.class);
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.tvCzz = Utils.findRequiredViewAsType(source, R.id.tv_czz, "field 'tvCzz'", TextView.class);
    target.tvZr = Utils.findRequiredViewAsType(source, R.id.tv_zr, "field 'tvZr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yq, "field 'btnYq' and method 'click'");
    target.btnYq = Utils.castView(view, R.id.btn_yq, "field 'btnYq'", TextView.class);
    btnYqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.myScroll, "field 'myScroll'", MyScrollView.class);
    target.tv_zk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tv_zk'", TextView.class);
    target.tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
    // btn_list has no field in the activity; the view is kept only so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'click'");
    btnListClick = view;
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
    GrowthActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.tv_tv_titel = null;
    target.btnBack = null;
    target.ll_bg_head = null;
    target.tv_czz_top = null;
    target.myList = null;
    target.tvDj = null;
    target.tvCzz = null;
    target.tvZr = null;
    target.btnYq = null;
    target.myScroll = null;
    target.tv_zk = null;
    target.tv_tc = null;

    // Clearing the listeners drops the anonymous listener objects, which capture the activity
    // passed to the constructor.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnYqClick.setOnClickListener(null);
    btnYqClick = null;
    btnListClick.setOnClickListener(null);
    btnListClick = null;
  }
}
