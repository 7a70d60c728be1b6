/*
 * Wires SearchCourseActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor finds each view by id and assigns it, cast to the field's type.
 * unbind() releases the activity and nulls every field, and a second call throws.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.ui_view.NoDataView;

public class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    // The decor view is the window's root, so every view in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the id is missing or the view has the wrong
    // type; the text argument names the field in that message.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.editCourse = Utils.findRequiredViewAsType(source, R.id.edit_course, "field 'editCourse'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable while its fields are cleared below.
    this.target = null;

    target.myTitleView = null;
    target.editCourse = null;
    target.tvSearch = null;
    target.classView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
    target.linear_search = null;
  }
}
