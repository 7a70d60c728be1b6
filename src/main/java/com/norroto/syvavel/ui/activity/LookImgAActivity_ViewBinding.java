/*
 * Looks up the activity's title bar and grid inside a given root view, assigns them to its fields,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the content view must already be set. unbind may run only once: it nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class LookImgAActivity_ViewBinding implements Unbinder {
  private LookImgAActivity target;

  @UiThread
  public LookImgAActivity_ViewBinding(LookImgAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookImgAActivity_ViewBinding(LookImgAActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted field name appears
    // in that error.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookImgAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleView = null;
    target.recyclerList = null;
  }
}
