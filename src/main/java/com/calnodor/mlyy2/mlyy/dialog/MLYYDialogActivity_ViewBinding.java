/*
 * Wires MLYYDialogActivity's three view fields and its two buttons. Both buttons route to
 * onMainTvClick, which tells them apart by view id. The button views are kept so unbind can detach
 * their listeners, and each lookup throws if its view is missing.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class MLYYDialogActivity_ViewBinding implements Unbinder {
  private MLYYDialogActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnNextView;
  private View btnGoHomeView;

  @UiThread
  public MLYYDialogActivity_ViewBinding(MLYYDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MLYYDialogActivity_ViewBinding(final MLYYDialogActivity target, View source) {
    this.target = target;

    View view;
    target.viewGropBg = Utils.findRequiredViewAsType(source, R.id.view_grop_bg, "field 'viewGropBg'", RelativeLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onMainTvClick'");
    btnNextView = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach onMainTvClick, which
    // limits duplicate profile submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'onMainTvClick'");
    btnGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MLYYDialogActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGropBg = null;
    target.tvHeight = null;
    target.tvWeight = null;

    // Removing the listeners drops the reference to the activity that the views hold through these
    // inner classes.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
  }
}
