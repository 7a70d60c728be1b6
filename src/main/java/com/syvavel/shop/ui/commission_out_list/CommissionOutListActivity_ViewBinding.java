/*
 * Binds CommissionOutListActivity's list, refresh layout and empty-state image from the source
 * root. Back-button taps are debounced and forwarded to the activity's click(View). unbind clears
 * the three fields and the listener, and throws if repeated.
 */
package com.syvavel.shop.ui.commission_out_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class CommissionOutListActivity_ViewBinding implements Unbinder {
  private CommissionOutListActivity target;

  private View btnBackView;

  @UiThread
  public CommissionOutListActivity_ViewBinding(CommissionOutListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionOutListActivity_ViewBinding(final CommissionOutListActivity target, View source) {
    this.target = target;

    View view;
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Unlike the two fragment bindings, im_no_order is an ImageView here, so a TextView with this
    // id would make the lookup throw.
    target.im_no_order = Utils.findRequiredViewAsType(source, R.id.im_no_order, "field 'im_no_order'", ImageView.class);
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
    CommissionOutListActivity target = this.target;
    // Nulling target on the next line is what makes a second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;
    target.im_no_order = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
