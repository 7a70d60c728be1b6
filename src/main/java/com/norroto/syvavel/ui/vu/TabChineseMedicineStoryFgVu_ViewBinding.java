/*
 * Finds each widget of the tab layout by id inside the given root view and stores it in the
 * matching field of TabChineseMedicineStoryFgVu, then nulls those same fields on unbind.
 * findRequiredViewAsType fails when an id is absent or of another type, and the quoted field name
 * is what it reports in that failure. Bindings can be cleared only once.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.NoDataView;

public class TabChineseMedicineStoryFgVu_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated call is detected.
   */
  private TabChineseMedicineStoryFgVu target;

  @UiThread
  public TabChineseMedicineStoryFgVu_ViewBinding(TabChineseMedicineStoryFgVu target, View source) {
    this.target = target;

    // source is the root view inflated by the target, and all eleven ids must exist in it.
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.classicView = Utils.findRequiredViewAsType(source, R.id.classicView, "field 'classicView'", RecyclerView.class);
    target.knowView = Utils.findRequiredViewAsType(source, R.id.knowView, "field 'knowView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.classRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classRefreshLayout, "field 'classRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabChineseMedicineStoryFgVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call throws at the check above rather than
    // nulling again.
    this.target = null;

    // Nulling each widget field lets the screen drop its references to the view tree.
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.classicView = null;
    target.knowView = null;
    target.fomRefreshLayout = null;
    target.classView = null;
    target.classRefreshLayout = null;
    target.noDataView = null;
    target.searchLayout = null;
  }
}
