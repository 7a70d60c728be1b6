/*
 * Wires the back button in the activity's layout to click through a debouncing listener, and
 * removes that listener again on unbind.
 */
package com.syvavel.message.ui.my_love;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.message.R;

public class MyLoveActivity_ViewBinding implements Unbinder {
  private MyLoveActivity target;

  private View view2131492940;

  @UiThread
  public MyLoveActivity_ViewBinding(MyLoveActivity target) {
    // With no root view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoveActivity_ViewBinding(final MyLoveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    // The view is kept in a field so unbind can detach its listener later.
    view2131492940 = view;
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
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131492940.setOnClickListener(null);
    view2131492940 = null;
  }
}
