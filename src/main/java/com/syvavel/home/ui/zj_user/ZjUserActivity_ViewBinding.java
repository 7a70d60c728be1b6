/*
 * Finds ten views of ZjUserActivity's layout by id and stores them in the activity's fields, and
 * unbind sets those fields back to null. A binding is made once, from the activity or from a given
 * root view, and unbind may run only once after that. No click listeners are attached here.
 */
package com.syvavel.home.ui.zj_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.NoScrollWebView;

/**
 * Binds the views and clicks of ZjUserActivity by their ids; unbind releases them.
 */
public class ZjUserActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private ZjUserActivity target;

  @UiThread
  public ZjUserActivity_ViewBinding(ZjUserActivity target) {
    // Without an explicit root, the lookups search the whole window through its decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjUserActivity_ViewBinding(final ZjUserActivity target, View source) {
    this.target = target;

    // rl_top is looked up as a plain View with no cast. A missing id makes the lookup throw, and
    // the message names the field.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    // Each lookup casts to the declared class, so a view with this id but another type fails here
    // at bind time.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btn_serch = Utils.findRequiredViewAsType(source, R.id.btn_serch, "field 'btn_serch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_head_bg, "field 'imHeadBg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", NoScrollWebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", MyScrollView.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws above.
    this.target = null;

    target.rl_top = null;
    target.btnBack = null;
    target.btn_serch = null;
    target.refreshLayout = null;
    target.imHeadBg = null;
    target.tvName = null;
    target.myWeb = null;
    target.recyclerView = null;
    target.my_scroll = null;
    target.ll_grop = null;
  }
}
