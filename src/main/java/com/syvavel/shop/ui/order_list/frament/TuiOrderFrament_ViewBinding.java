/*
 * Binds a TuiOrderFrament to a given root view: my_list, refreshLayout and im_no_order are found
 * by id and cast to ListView, SmartRefreshLayout and ImageView.
 */
package com.syvavel.shop.ui.order_list.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class TuiOrderFrament_ViewBinding implements Unbinder {
  private TuiOrderFrament target;

  @UiThread
  public TuiOrderFrament_ViewBinding(final TuiOrderFrament target, View source) {
    this.target = target;

    // This binding attaches no listeners, so unbind only clears fields.
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.im_no_order = Utils.findRequiredViewAsType(source, R.id.im_no_order, "field 'im_no_order'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind copies target, nulls the binding's reference and then the three fields, so a repeated
    // call throws instead of clearing twice.
    TuiOrderFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_list = null;
    target.refreshLayout = null;
    target.im_no_order = null;
  }
}
