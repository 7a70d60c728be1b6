/*
 * Connects a DiscoveryVu to its layout. The constructor looks up five views by id in source and
 * stores them in the target's fields, and unbind later clears them. Each lookup is required and
 * typed, so a missing id or a view of the wrong class fails during construction. The binding can
 * be cleared only once; a second unbind throws IllegalStateException.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;

public class DiscoveryVu_ViewBinding implements Unbinder {
  private DiscoveryVu target;

  @UiThread
  public DiscoveryVu_ViewBinding(DiscoveryVu target, View source) {
    this.target = target;

    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.topBgImgFirst = Utils.findRequiredViewAsType(source, R.id.topBgImgFirst, "field 'topBgImgFirst'", ImageView.class);
    target.topBgImgSecond = Utils.findRequiredViewAsType(source, R.id.topBgImgSecond, "field 'topBgImgSecond'", ImageView.class);
    target.topInfoImg = Utils.findRequiredViewAsType(source, R.id.topInfoImg, "field 'topInfoImg'", ImageView.class);
    target.squareView = Utils.findRequiredViewAsType(source, R.id.squareView, "field 'squareView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later call hits the check above.
    this.target = null;

    // Clearing these drops the Vu's references to the views.
    target.fomRefreshLayout = null;
    target.topBgImgFirst = null;
    target.topBgImgSecond = null;
    target.topInfoImg = null;
    target.squareView = null;
  }
}
