/*
 * Connects the fragment's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.syvavel.message.ui.message.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.message.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemFrament_ViewBinding implements Unbinder {
  private SystemFrament target;

  @UiThread
  public SystemFrament_ViewBinding(SystemFrament target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view has
    // another type, instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemFrament target = this.target;
    // unbind may run only once; a second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the unbound layout.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.im_bg_null = null;
    target.iv_loaing = null;
  }
}
