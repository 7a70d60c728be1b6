/*
 * Copies GuideActivity's six views into its fields: each one is found by id in the source view and
 * checked against the field's type. unbind sets every field to null and drops the target, so it
 * can run only once. The one-argument constructor looks in the window's decor view, so the content
 * view must be set before binding.
 */
package com.norroto.syvavel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.stx.xhb.xbanner.XBanner;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds GuideActivity's splash and intro views by id. unbind() clears them.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", GifImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", ImageView.class);
    target.rlGg = Utils.findRequiredViewAsType(source, R.id.rl_gg, "field 'rlGg'", RelativeLayout.class);
    target.idOk = Utils.findRequiredViewAsType(source, R.id.id_ok, "field 'idOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.iv_bg = null;
    target.tvTime = null;
    target.rlBg = null;
    target.rlGg = null;
    target.idOk = null;
  }
}
