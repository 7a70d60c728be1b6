/*
 * Binds the four views VideoFrament reads, looking each up by its R.id in the inflated layout, and
 * clears them again on unbind.
 */
package com.syvavel.user.ui.like.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFrament_ViewBinding implements Unbinder {
  private VideoFrament target;

  @UiThread
  public VideoFrament_ViewBinding(VideoFrament target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type; the quoted field name is used
    // in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.im_bg_null = null;
    target.iv_loaing = null;
  }
}
