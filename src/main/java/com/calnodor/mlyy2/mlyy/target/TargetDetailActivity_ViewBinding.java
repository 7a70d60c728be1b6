/*
 * Connects TargetDetailActivity's annotated fields and its back-button handler to views found
 * under a root view, and undoes that connection on unbind. The one-argument constructor uses the
 * activity's decor view as that root. The two-argument constructor looks up each required view by
 * id, failing if one is missing or has the wrong type, and sends clicks on im_back through a
 * debouncing listener to onMainTvClick. unbind may run only once; it nulls the activity's fields
 * and detaches the listener.
 */
package com.calnodor.mlyy2.mlyy.target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class TargetDetailActivity_ViewBinding implements Unbinder {
  private TargetDetailActivity target;

  /**
   * The back view is kept here so unbind can remove its click listener.
   */
  private View view7f0c0057;

  @UiThread
  public TargetDetailActivity_ViewBinding(TargetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetDetailActivity_ViewBinding(final TargetDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.datailTitel = Utils.findRequiredViewAsType(source, R.id.datail_titel, "field 'datailTitel'", TextView.class);
    target.datailContent = Utils.findRequiredViewAsType(source, R.id.datail_content, "field 'datailContent'", TextView.class);
    target.datail_ni_de = Utils.findRequiredViewAsType(source, R.id.datail_ni_de, "field 'datail_ni_de'", TextView.class);
    target.datailFw = Utils.findRequiredViewAsType(source, R.id.datail_fw, "field 'datailFw'", TextView.class);
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
    target.datail_jy = Utils.findRequiredViewAsType(source, R.id.datail_jy, "field 'datail_jy'", TextView.class);
    // The description string names the handler in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
    view7f0c0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainTvClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitel = null;
    target.datailTitel = null;
    target.datailContent = null;
    target.datail_ni_de = null;
    target.datailFw = null;
    target.bgGroup = null;
    target.datail_jy = null;

    view7f0c0057.setOnClickListener(null);
    view7f0c0057 = null;
  }
}
