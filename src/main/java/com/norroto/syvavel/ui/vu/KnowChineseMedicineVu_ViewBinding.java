/*
 * Connects a KnowChineseMedicineVu to its inflated layout by finding each view by id under the
 * root and assigning it to the matching field, and clears those fields again in unbind.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

public class KnowChineseMedicineVu_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the bindings as cleared.
   */
  private KnowChineseMedicineVu target;

  @UiThread
  public KnowChineseMedicineVu_ViewBinding(KnowChineseMedicineVu target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, at binding time, with a message naming
    // the field.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowChineseMedicineVu target = this.target;
    // The target reference doubles as the live flag: once unbind has nulled it, a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any KnowChineseMedicineVu method that touches a view finds a null
    // field.
    target.titleBarLayout = null;
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.classView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
  }
}
