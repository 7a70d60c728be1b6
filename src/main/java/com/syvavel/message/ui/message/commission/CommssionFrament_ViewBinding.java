/*
 * Assigns the fragment's four view fields from the inflated layout and sets them back to null on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, and the error
 * names the field. Binding needs the inflated root view, and unbind may be called only once.
 */
package com.syvavel.message.ui.message.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.message.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommssionFrament_ViewBinding implements Unbinder {
  private CommssionFrament target;

  @UiThread
  public CommssionFrament_ViewBinding(CommssionFrament target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommssionFrament target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of the discarded layout.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.im_bg_null = null;
    target.iv_loaing = null;
  }
}
