/*
 * Wires BoothDialogActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring on unbind. The one-argument constructor uses the window's decor view as the
 * lookup root. Each id lookup fails if the view is missing or of the wrong type, and both buttons
 * route to onMainTvClick.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class BoothDialogActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private BoothDialogActivity target;

  /**
   * Kept so unbind can detach the btn_next listener.
   */
  private View view7f0c0025;

  /**
   * Kept so unbind can detach the btn_go_home listener.
   */
  private View view7f0c0023;

  @UiThread
  public BoothDialogActivity_ViewBinding(BoothDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoothDialogActivity_ViewBinding(final BoothDialogActivity target, View source) {
    this.target = target;

    View view;
    target.viewGropBg = Utils.findRequiredViewAsType(source, R.id.view_grop_bg, "field 'viewGropBg'", RelativeLayout.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onMainTvClick'");
    view7f0c0025 = view;
    // The debouncing listener ignores a rapid repeat tap, so one press does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'onMainTvClick'");
    view7f0c0023 = view;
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
    BoothDialogActivity target = this.target;
    // A second call to unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGropBg = null;
    target.tvHeight = null;
    target.tvWeight = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through these views.
    view7f0c0025.setOnClickListener(null);
    view7f0c0025 = null;
    view7f0c0023.setOnClickListener(null);
    view7f0c0023 = null;
  }
}
