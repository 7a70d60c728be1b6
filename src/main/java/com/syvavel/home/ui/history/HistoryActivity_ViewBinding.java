/*
 * Binds HistoryActivity's two TextViews, btn_jianjie and btn_jiemu, to fields and sends their
 * clicks, plus btn_back's, to the activity's single click method. unbind, called once, nulls the
 * two fields and removes all three listeners.
 */
package com.syvavel.home.ui.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of HistoryActivity by their ids; unbind releases them.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View btnJianjieView;

  private View btnJiemuView;

  private View btnBackView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // The same found view is both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_jianjie, "field 'btnJianjie' and method 'click'");
    target.btnJianjie = Utils.castView(view, R.id.btn_jianjie, "field 'btnJianjie'", TextView.class);
    btnJianjieView = view;
    // Debouncing drops taps that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views reach click(View); it must branch on the view it receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiemu, "field 'btnJiemu' and method 'click'");
    target.btnJiemu = Utils.castView(view, R.id.btn_jiemu, "field 'btnJiemu'", TextView.class);
    btnJiemuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_back is not stored on the activity; btnBackView is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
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
    HistoryActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJianjie = null;
    target.btnJiemu = null;

    // Detaching listeners drops their hold on the activity.
    btnJianjieView.setOnClickListener(null);
    btnJianjieView = null;
    btnJiemuView.setOnClickListener(null);
    btnJiemuView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
