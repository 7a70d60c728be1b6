/*
 * Connects a FolkPrescriptionCategoryVu to its layout. The constructor looks up four required
 * views by id in source and stores them in the target's fields, and fails if one is missing or of
 * the wrong class. unbind clears the target and those fields, and a second call throws
 * IllegalStateException.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

public class FolkPrescriptionCategoryVu_ViewBinding implements Unbinder {
  private FolkPrescriptionCategoryVu target;

  @UiThread
  public FolkPrescriptionCategoryVu_ViewBinding(FolkPrescriptionCategoryVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    target.folkPrescriptionView = Utils.findRequiredViewAsType(source, R.id.folkPrescriptionView, "field 'folkPrescriptionView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolkPrescriptionCategoryVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes later unbind calls fail at the check.
    this.target = null;

    // Clearing the fields drops the Vu's hold on the views.
    target.titleBarLayout = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
    target.folkPrescriptionView = null;
  }
}
