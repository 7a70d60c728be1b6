/*
 * Wires a MiaoShaListActivity to its layout: im_null, ll_grop, my_list and refreshLayout receive
 * views found by id under source, and btn_back gets a debounced listener forwarding the view to
 * target.click. unbind clears the four fields, detaches the listener and forbids a second call.
 */
package com.syvavel.shop.ui.miao_sha;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class MiaoShaListActivity_ViewBinding implements Unbinder {
  private MiaoShaListActivity target;

  private View btnBackView;

  @UiThread
  public MiaoShaListActivity_ViewBinding(MiaoShaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiaoShaListActivity_ViewBinding(final MiaoShaListActivity target, View source) {
    this.target = target;

    // view is reused for every lookup whose result also needs a listener; here that is only
    // btn_back.
    View view;
    target.im_null = Utils.findRequiredViewAsType(source, R.id.im_null, "field 'im_null'", ImageView.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'my_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    MiaoShaListActivity target = this.target;
    // target is read into a local before the field is nulled, so the cleanup below still reaches
    // the activity, while a repeated call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_null = null;
    target.ll_grop = null;
    target.my_list = null;
    target.refreshLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
