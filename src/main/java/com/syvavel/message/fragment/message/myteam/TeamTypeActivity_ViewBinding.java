/*
 * Hooks TeamTypeActivity's back button and its two group buttons to the activity's click method,
 * each found by id in source. The one-argument constructor takes the window's decor view as
 * source, so the layout must be set first. No fields of the activity are assigned; unbind only
 * removes the three listeners and drops the activity.
 */
package com.syvavel.message.fragment.message.myteam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.message.R;

/**
 * Connects TeamTypeActivity's fields and click handler to views found by id; unbind undoes it.
 */
public class TeamTypeActivity_ViewBinding implements Unbinder {
  private TeamTypeActivity target;

  private View viewBtnBack;

  /**
   * The views are held only so unbind can remove their listeners.
   */
  private View viewGropBtn1;

  private View viewGropBtn2;

  @UiThread
  public TeamTypeActivity_ViewBinding(TeamTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamTypeActivity_ViewBinding(final TeamTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grop_btn1, "method 'click'");
    viewGropBtn1 = view;
    // All three buttons share one debounced handler; click must switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grop_btn2, "method 'click'");
    viewGropBtn2 = view;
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
    TeamTypeActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewGropBtn1.setOnClickListener(null);
    viewGropBtn1 = null;
    viewGropBtn2.setOnClickListener(null);
    viewGropBtn2 = null;
  }
}
