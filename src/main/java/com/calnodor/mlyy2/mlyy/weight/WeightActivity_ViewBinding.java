/*
 * Connects WeightActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and sends clicks on the three buttons to onMainTvClick through
 * debouncing listeners. unbind clears those fields and listeners, and it may run only once.
 */
package com.calnodor.mlyy2.mlyy.weight;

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

import com.calnodor.mlyy2.R;

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  private View btnLeftClickView;
  private View btnRightClickView;
  private View imBackClickView;

  @UiThread
  public WeightActivity_ViewBinding(WeightActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    // WeightActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view has the wrong
    // type.
    target.weight_list = Utils.findRequiredViewAsType(source, R.id.weight_list, "field 'weight_list'", ListView.class);
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onMainTvClick'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", ImageView.class);
    // Kept so unbind can detach the listener later.
    btnLeftClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before onMainTvClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onMainTvClick'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", ImageView.class);
    btnRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    // im_back gets only a click handler, with no field.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightActivity target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weight_list = null;
    target.bgGroup = null;
    target.tvTime = null;
    target.btn_left = null;
    target.btn_right = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    btnRightClickView.setOnClickListener(null);
    btnRightClickView = null;
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
