/*
 * Binds a CouponListFrament to the view hierarchy passed in as source, filling its my_list,
 * refreshLayout and im_null fields; unbind nulls them again and may run only once.
 */
package com.syvavel.shop.ui.coupon.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class CouponListFrament_ViewBinding implements Unbinder {
  private CouponListFrament target;

  @UiThread
  public CouponListFrament_ViewBinding(final CouponListFrament target, View source) {
    this.target = target;

    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.im_null = Utils.findRequiredViewAsType(source, R.id.im_null, "field 'im_null'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_list = null;
    target.refreshLayout = null;
    target.im_null = null;
  }
}
