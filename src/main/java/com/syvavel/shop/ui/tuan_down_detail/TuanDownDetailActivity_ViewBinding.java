/*
 * Binds the views of TuanDownDetailActivity and routes its three buttons to click. Each
 * constructor looks up every bound id under a root view and stores it on the activity. For
 * btn_back, btn_add_yq and btn_ck_order it sets a debouncing click listener and keeps the view, so
 * unbind can remove that listener later. unbind sets every field back to null and detaches those
 * three listeners.
 */
package com.syvavel.shop.ui.tuan_down_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

public class TuanDownDetailActivity_ViewBinding implements Unbinder {
  private TuanDownDetailActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners even after the activity's
   * fields are set to null.
   */
  private View btnBackClick;
  private View btnAddYqClick;
  private View btnCkOrderClick;

  @UiThread
  public TuanDownDetailActivity_ViewBinding(TuanDownDetailActivity target) {
    // With only the activity given, the whole window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanDownDetailActivity_ViewBinding(final TuanDownDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the description text, if the id is absent. castView then
    // checks the view's type before it is assigned.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClick = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each lookup here throws if its id is missing from the layout or has another type.
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_yq, "field 'btnAddYq' and method 'click'");
    target.btnAddYq = Utils.castView(view, R.id.btn_add_yq, "field 'btnAddYq'", TextView.class);
    btnAddYqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ck_order, "field 'btnCkOrder' and method 'click'");
    target.btnCkOrder = Utils.castView(view, R.id.btn_ck_order, "field 'btnCkOrder'", TextView.class);
    btnCkOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views have no click handler and are only stored on the activity.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_pin_num = Utils.findRequiredViewAsType(source, R.id.ll_pin_num, "field 'll_pin_num'", LinearLayout.class);
    target.ll_grop_ptz = Utils.findRequiredViewAsType(source, R.id.ll_grop_ptz, "field 'll_grop_ptz'", LinearLayout.class);
    target.ll_grop_ptgc = Utils.findRequiredViewAsType(source, R.id.ll_grop_ptgc, "field 'll_grop_ptgc'", LinearLayout.class);
    target.ll_top_1 = Utils.findRequiredViewAsType(source, R.id.ll_top_1, "field 'll_top_1'", LinearLayout.class);
    target.ll_top_2 = Utils.findRequiredViewAsType(source, R.id.ll_top_2, "field 'll_top_2'", LinearLayout.class);
    target.tv_pt_js = Utils.findRequiredViewAsType(source, R.id.tv_pt_js, "field 'tv_pt_js'", TextView.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanDownDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.myList = null;
    target.btnAddYq = null;
    target.btnCkOrder = null;
    target.tv_num = null;
    target.ll_pin_num = null;
    target.ll_grop_ptz = null;
    target.ll_grop_ptgc = null;
    target.ll_top_1 = null;
    target.ll_top_2 = null;
    target.tv_pt_js = null;
    target.ll_grop = null;

    // Detaching the listeners stops these views from calling click on an activity that is no
    // longer bound.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnAddYqClick.setOnClickListener(null);
    btnAddYqClick = null;
    btnCkOrderClick.setOnClickListener(null);
    btnCkOrderClick = null;
  }
}
