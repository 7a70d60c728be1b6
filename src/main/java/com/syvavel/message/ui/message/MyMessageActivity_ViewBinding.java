/*
 * Binds MyMessageActivity's two tab TextViews and back button. It looks up each view by id under a
 * root view, assigns the typed fields, and routes each click through a debouncing listener to the
 * activity's click method. The clicked views are kept so that unbind can detach their listeners
 * and null the activity's fields.
 */
package com.syvavel.message.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View view2131492935;

  private View view2131492936;

  private View view2131492918;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_jianjie, "field 'btnJianjie' and method 'click'");
    target.btnJianjie = Utils.castView(view, R.id.btn_jianjie, "field 'btnJianjie'", TextView.class);
    view2131492935 = view;
    // The debouncing listener drops taps that arrive in quick succession, so click runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiemu, "field 'btnJiemu' and method 'click'");
    target.btnJiemu = Utils.castView(view, R.id.btn_jiemu, "field 'btnJiemu'", TextView.class);
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view2131492918 = view;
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
    MyMessageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJianjie = null;
    target.btnJiemu = null;

    // Removing the listeners releases their references to the activity once it is unbound.
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
    view2131492918.setOnClickListener(null);
    view2131492918 = null;
  }
}
