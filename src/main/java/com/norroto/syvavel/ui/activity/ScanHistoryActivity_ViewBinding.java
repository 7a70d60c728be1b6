/*
 * Generated ButterKnife binding that looks up the scan-history screen's views by id and assigns
 * them to fields of ScanHistoryActivity, then nulls them again on unbind. The one-argument
 * constructor uses the activity window's decor view as the search root, so it must run after the
 * layout has been set. Every lookup is required: a missing id or a view of another type fails the
 * whole bind at once.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

public class ScanHistoryActivity_ViewBinding implements Unbinder {
  private ScanHistoryActivity target;

  @UiThread
  public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target) {
    // Delegates with the whole window as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.recordNum = Utils.findRequiredViewAsType(source, R.id.recordNum, "field 'recordNum'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.delSelected = Utils.findRequiredViewAsType(source, R.id.delSelected, "field 'delSelected'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanHistoryActivity target = this.target;
    // A second unbind throws rather than passing silently; clearing target first makes the check
    // hold for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references, so the detached views can be
    // collected.
    target.titleBarLayout = null;
    target.delete = null;
    target.editContent = null;
    target.recordNum = null;
    target.clear = null;
    target.classView = null;
    target.fomRefreshLayout = null;
    target.delSelected = null;
    target.noDataView = null;
  }
}
