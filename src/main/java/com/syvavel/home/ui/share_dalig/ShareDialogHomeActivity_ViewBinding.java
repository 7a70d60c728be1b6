/*
 * Fills ShareDialogHomeActivity's v_finish and rl_grop_live fields and sends taps on five views to
 * one click method: v_finish, tv_finish and the three share buttons. Only v_finish is both a field
 * and a click source; the other four are held here only for their listeners. unbind clears the two
 * fields and then removes all five listeners, which capture the activity.
 */
package com.syvavel.home.ui.share_dalig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of ShareDialogHomeActivity by their ids; unbind releases them.
 */
public class ShareDialogHomeActivity_ViewBinding implements Unbinder {
  private ShareDialogHomeActivity target;

  private View vFinishView;

  private View tvFinishView;

  private View btnShareLiveView;

  private View btnShareHyView;

  private View btnSharePyqView;

  /**
   * The one-argument form searches the activity window's decor view, so it must follow
   * setContentView.
   */
  @UiThread
  public ShareDialogHomeActivity_ViewBinding(ShareDialogHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialogHomeActivity_ViewBinding(final ShareDialogHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = view;
    vFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_grop_live = Utils.findRequiredViewAsType(source, R.id.rl_grop_live, "field 'rl_grop_live'", RelativeLayout.class);
    // A missing id throws even though no field is bound, because the click binding is required
    // too. In that case the message names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three share buttons get identical listeners, so click has to tell them apart by the view
    // passed in, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_share_live, "method 'click'");
    btnShareLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_hy, "method 'click'");
    btnShareHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_pyq, "method 'click'");
    btnSharePyqView = view;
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
    ShareDialogHomeActivity target = this.target;
    // Once target is null, a repeat unbind throws before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_finish = null;
    target.rl_grop_live = null;

    vFinishView.setOnClickListener(null);
    vFinishView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    btnShareLiveView.setOnClickListener(null);
    btnShareLiveView = null;
    btnShareHyView.setOnClickListener(null);
    btnShareHyView = null;
    btnSharePyqView.setOnClickListener(null);
    btnSharePyqView = null;
  }
}
