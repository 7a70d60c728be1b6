/*
 * Wires the views of a TabHealthFgVu to its package-visible fields, and releases them again in
 * unbind. The constructor looks up each view by id inside the given source view and casts it to
 * the field's type, failing if an id is missing. unbind nulls the same fields and may run only
 * once per binding.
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
import com.norroto.syvavel.ui_view.NoDataView;

public class TabHealthFgVu_ViewBinding implements Unbinder {
  private TabHealthFgVu target;

  @UiThread
  public TabHealthFgVu_ViewBinding(TabHealthFgVu target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent from the source layout.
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
    TabHealthFgVu target = this.target;
    // A second unbind finds target already nulled below and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the view holder even though
    // the fields are cleared afterwards.
    this.target = null;

    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.classView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
  }
}
