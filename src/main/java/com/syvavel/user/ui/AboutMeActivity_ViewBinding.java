/*
 * Wires AboutMeActivity to its layout. The tv_bb_num text view is stored in the activity, and taps
 * on btn_back, btn_version and btn_xy all go to its one click method, which tells them apart by
 * the view passed in. unbind undoes this and may run only once.
 */
package com.syvavel.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds AboutMeActivity's view fields and routes its clicks to target.click.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View viewBtnBack;

  private View viewBtnVersion;

  private View viewBtnXy;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The decor view covers the whole window, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBbNum = Utils.findRequiredViewAsType(source, R.id.tv_bb_num, "field 'tvBbNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    // The debouncing listener ignores a tap that arrives before it re-enables on the next
    // main-thread pass, so a quick double tap yields one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version, "method 'click'");
    viewBtnVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xy, "method 'click'");
    viewBtnXy = view;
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
    AboutMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws at the check above.
    this.target = null;

    target.tvBbNum = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnVersion.setOnClickListener(null);
    viewBtnVersion = null;
    viewBtnXy.setOnClickListener(null);
    viewBtnXy = null;
  }
}
