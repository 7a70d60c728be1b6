/*
 * Binds TongueActivity's views from a root view. It looks up required views, casts three of them
 * into the activity's fields, and gives seven views a debouncing click listener that forwards to
 * target.onMainTvClick. Each view that gets a listener is kept here, so unbind can detach the
 * listeners and null the activity's fields. A binding can be cleared only once.
 */
package com.syvavel.tongue_lib.Tongue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.tongue_lib.R;
import com.syvavel.tongue_lib.view.WaveView;

public class TongueActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then treats null as "already cleared".
   */
  private TongueActivity target;

  /**
   * These are the only references kept to the clicked views, since back, sm, zdl, list and sub
   * have no field on the activity.
   */
  private View btnAddImageView;
  private View rlYdView;
  private View btnBackView;
  private View btnSmView;
  private View btnZdlView;
  private View btnListView;
  private View btnSubView;

  @UiThread
  public TongueActivity_ViewBinding(TongueActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongueActivity_ViewBinding(final TongueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is only used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'btnAddImage' and method 'onMainTvClick'");
    target.btnAddImage = Utils.castView(view, R.id.btn_add_image, "field 'btnAddImage'", ImageView.class);
    btnAddImageView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap gives one onMainTvClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yd, "field 'rlYd' and method 'onMainTvClick'");
    target.rlYd = Utils.castView(view, R.id.rl_yd, "field 'rlYd'", RelativeLayout.class);
    rlYdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    // Bound as a field only, with no listener, so no view reference is kept and unbind only nulls
    // the field.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    // From here on each view only gets the shared click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onMainTvClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sm, "method 'onMainTvClick'");
    btnSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zdl, "method 'onMainTvClick'");
    btnZdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onMainTvClick'");
    btnListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onMainTvClick'");
    btnSubView = view;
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
    TongueActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views of this binding.
    target.btnAddImage = null;
    target.rlYd = null;
    target.mWaveView = null;

    // Removing each listener drops the anonymous class, which holds the target activity.
    btnAddImageView.setOnClickListener(null);
    btnAddImageView = null;
    rlYdView.setOnClickListener(null);
    rlYdView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSmView.setOnClickListener(null);
    btnSmView = null;
    btnZdlView.setOnClickListener(null);
    btnZdlView = null;
    btnListView.setOnClickListener(null);
    btnListView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
  }
}
