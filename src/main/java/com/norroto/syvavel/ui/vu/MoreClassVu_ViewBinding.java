/*
 * Implements ButterKnife's Unbinder for MoreClassVu. The constructor finds the title bar, the list
 * and the refresh layout under the source view by id and type, and fails on any missing one.
 * unbind clears them and throws if it is called a second time.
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
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class MoreClassVu_ViewBinding implements Unbinder {
  private MoreClassVu target;

  @UiThread
  public MoreClassVu_ViewBinding(MoreClassVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, and that is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.titleBarLayout = null;
    target.classView = null;
    target.fomRefreshLayout = null;
  }
}
