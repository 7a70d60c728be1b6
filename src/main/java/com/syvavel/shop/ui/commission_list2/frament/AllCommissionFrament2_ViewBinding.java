/*
 * Fills AllCommissionFrament2's list, refresh layout and empty-state text from a given root view,
 * without wiring any listeners. unbind nulls the same three fields and rejects a second call.
 */
package com.syvavel.shop.ui.commission_list2.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class AllCommissionFrament2_ViewBinding implements Unbinder {
  private AllCommissionFrament2 target;

  @UiThread
  public AllCommissionFrament2_ViewBinding(final AllCommissionFrament2 target, View source) {
    this.target = target;

    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // im_no_order is looked up as a TextView, so a view of another class with this id makes the
    // lookup throw.
    target.im_no_order = Utils.findRequiredViewAsType(source, R.id.im_no_order, "field 'im_no_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommissionFrament2 target = this.target;
    // Once target has been nulled below, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_list = null;
    target.refreshLayout = null;
    target.im_no_order = null;
  }
}
