/*
 * Finds each widget of the folk-prescription layout by id in the given root view, stores it in the
 * matching field of TabFolkPrescriptionFgVu, and nulls those fields on unbind.
 * findRequiredViewAsType fails when an id is missing or of another type, naming the quoted field
 * in its error. Bindings can be cleared only once.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.norroto.syvavel.ui_view.NoDataView;

public class TabFolkPrescriptionFgVu_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is caught.
   */
  private TabFolkPrescriptionFgVu target;

  @UiThread
  public TabFolkPrescriptionFgVu_ViewBinding(TabFolkPrescriptionFgVu target, View source) {
    this.target = target;

    // source is the root view the target inflated; all nine ids must be present in it.
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.categoryView, "field 'categoryView'", RecyclerView.class);
    target.folkPrescriptionView = Utils.findRequiredViewAsType(source, R.id.folkPrescriptionView, "field 'folkPrescriptionView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFolkPrescriptionFgVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws at the check above.
    this.target = null;

    // Each field reset drops the screen's reference to that widget.
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.categoryLayout = null;
    target.categoryView = null;
    target.folkPrescriptionView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
  }
}
