/*
 * Binds the fragment's player field by looking up the required view by id in the source view, and
 * unbind clears that field. Unbinding a second time throws because the target is already null.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoDeatailFrament_ViewBinding implements Unbinder {
  private VideoDeatailFrament target;

  @UiThread
  public VideoDeatailFrament_ViewBinding(VideoDeatailFrament target, View source) {
    this.target = target;

    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDeatailFrament target = this.target;
    // Nulling target after the check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
  }
}
