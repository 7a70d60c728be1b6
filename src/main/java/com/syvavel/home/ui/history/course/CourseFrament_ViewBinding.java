/*
 * Looks up four views in a CourseFrament's inflated layout and stores them in its fields. unbind
 * sets those fields back to null. Only the two-argument constructor exists, so the caller supplies
 * the fragment's own view as the search root. unbind works once, and a second call throws.
 */
package com.syvavel.home.ui.history.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of CourseFrament by their ids; unbind releases them.
 */
public class CourseFrament_ViewBinding implements Unbinder {
  private CourseFrament target;

  @UiThread
  public CourseFrament_ViewBinding(final CourseFrament target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view there is not of the
    // stated class. The quoted text names the field in that error.
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFrament target = this.target;
    // Reading target into a local before nulling the field lets this call still clear the
    // fragment's fields, while any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_bg_null = null;
    target.iv_loaing = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
