/*
 * Binds the share-list screen's back button, list, refresh layout and empty group into the
 * activity's fields and sends back-button clicks through a debouncing listener to click. unbind
 * clears the fields and the listener, and it throws if called a second time.
 */
package com.syvavel.shop.ui.share_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShapeListActivity_ViewBinding implements Unbinder {
  private ShapeListActivity target;

  private View view2131492936;

  @UiThread
  public ShapeListActivity_ViewBinding(ShapeListActivity target) {
    // Uses the decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShapeListActivity_ViewBinding(final ShapeListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both the btnBack field and the click source; castView checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShapeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.my_list = null;
    target.refreshLayout = null;
    target.ll_grop = null;

    // Removing the listener releases the anonymous class that references the activity.
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
  }
}
