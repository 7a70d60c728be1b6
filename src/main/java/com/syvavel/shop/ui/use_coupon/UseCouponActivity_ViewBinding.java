/*
 * Links UseCouponActivity's fields and click handler to views found under a root view, and undoes
 * the links in unbind. v_finish and tv_finish both send clicks through a debouncing listener to
 * target.click. my_list and btn_back are looked up as typed views. The two clickable views are
 * kept in fields so unbind can detach their listeners.
 */
package com.syvavel.shop.ui.use_coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

public class UseCouponActivity_ViewBinding implements Unbinder {
  private UseCouponActivity target;

  private View view2131493584;

  private View view2131493713;

  @UiThread
  public UseCouponActivity_ViewBinding(UseCouponActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponActivity_ViewBinding(final UseCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = view;
    view2131493584 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    view2131493713 = view;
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
    UseCouponActivity target = this.target;
    // Calling unbind a second time throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_finish = null;
    target.my_list = null;
    target.btn_back = null;

    // Detaching the listeners stops the views from keeping a reference to the unbound activity.
    view2131493584.setOnClickListener(null);
    view2131493584 = null;
    view2131493713.setOnClickListener(null);
    view2131493713 = null;
  }
}
