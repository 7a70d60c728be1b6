/*
 * Binds the commission list screen to CommisonListActivity. A sliding tab bar, a ViewPager and a
 * time button are stored in activity fields. Taps on the time and back buttons are debounced and
 * passed to the activity's click(View). unbind undoes both and throws if repeated.
 */
package com.syvavel.shop.ui.commission_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.syvavel.shop.R;

public class CommisonListActivity_ViewBinding implements Unbinder {
  private CommisonListActivity target;

  private View btnTimeView;

  private View btnBackView;

  @UiThread
  public CommisonListActivity_ViewBinding(CommisonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommisonListActivity_ViewBinding(final CommisonListActivity target, View source) {
    this.target = target;

    View view;
    // SlidingTabLayout comes from the FlycoTabLayout library; a view of any other class at this id
    // makes the lookup throw.
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // btn_time is both a field and a click source, so one lookup supplies the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btn_time' and method 'click'");
    target.btn_time = Utils.castView(view, R.id.btn_time, "field 'btn_time'", TextView.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    CommisonListActivity target = this.target;
    // The null check, together with the nulling below it, makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.vp = null;
    target.btn_time = null;

    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
