/*
 * Binds the pager view from the given root into LookImgBActivity and nulls it on unbind. The
 * one-argument form uses the window decor view as the root. A second unbind throws
 * IllegalStateException, because the first one clears the stored target.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class LookImgBActivity_ViewBinding implements Unbinder {
  private LookImgBActivity target;

  @UiThread
  public LookImgBActivity_ViewBinding(LookImgBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookImgBActivity_ViewBinding(LookImgBActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the view is missing or is not a ViewPager.
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookImgBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewpager = null;
  }
}
