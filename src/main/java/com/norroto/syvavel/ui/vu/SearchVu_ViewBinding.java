/*
 * Assigns and releases the fourteen view fields of a SearchVu. The constructor looks up each id in
 * the source view and casts it to the field's declared type, and unbind drops its reference to the
 * target and then nulls the same fields. ButterKnife.bind(this, view) in SearchVu.inflateLayout
 * reaches this constructor, which is why each @BindView field in SearchVu has a matching line
 * below.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class SearchVu_ViewBinding implements Unbinder {
  private SearchVu target;

  /**
   * Runs on the UI thread; source is the root inflated from activity_search.
   */
  @UiThread
  public SearchVu_ViewBinding(SearchVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.resultInfo = Utils.findRequiredViewAsType(source, R.id.resultInfo, "field 'resultInfo'", TextView.class);
    target.searchResultInfoLayout = Utils.findRequiredViewAsType(source, R.id.searchResultInfoLayout, "field 'searchResultInfoLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    // The layout id fom_refresh_layout differs from the field name fomRefreshLayout; the quoted
    // string names the field, so a failed lookup reports which field could not be bound.
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.hotSearchView = Utils.findRequiredViewAsType(source, R.id.hotSearchView, "field 'hotSearchView'", RecyclerView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'recordView'", RecyclerView.class);
    // The lookup checks the view's class against NestedScrollView, so a layout that puts another
    // view type at this id makes binding throw.
    target.topInfoLayout = Utils.findRequiredViewAsType(source, R.id.topInfoLayout, "field 'topInfoLayout'", NestedScrollView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.searchResultLayout, "field 'searchResultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVu target = this.target;
    // The target is nulled right after this check, so a repeat call throws rather than working on
    // a stale reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were assigned; a field added to SearchVu with
    // @BindView needs a line both here and in the constructor.
    target.titleBarLayout = null;
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.resultInfo = null;
    target.searchResultInfoLayout = null;
    target.noDataLayout = null;
    target.classView = null;
    target.fomRefreshLayout = null;
    target.hotSearchView = null;
    target.recordView = null;
    target.topInfoLayout = null;
    target.searchResultLayout = null;
  }
}
