/*
 * Connects the activity's back button to its click method and undoes that connection on unbind.
 * The constructor keeps the target and finds the button under the given root view. unbind clears
 * the listener, the view and the target, so it can run only once.
 */
package com.syvavel.message.ui.my_works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.message.R;

public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  private View btnBackView;

  @UiThread
  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    // Uses the window's decor view as the root, so the lookup searches everything the activity set
    // as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
    this.target = target;

    View view;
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
    MyWorksActivity target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
