/*
 * Wires the list and refresh layout of a TabHomeFgVu to its fields by id, failing on a missing id,
 * and nulls them once in unbind.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;

public class TabHomeFgVu_ViewBinding implements Unbinder {
  private TabHomeFgVu target;

  @UiThread
  public TabHomeFgVu_ViewBinding(TabHomeFgVu target, View source) {
    this.target = target;

    target.homeView = Utils.findRequiredViewAsType(source, R.id.homeView, "field 'homeView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFgVu target = this.target;
    // Throws on a second call, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeView = null;
    target.fomRefreshLayout = null;
  }
}
