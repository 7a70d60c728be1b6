/*
 * Binds the widgets of LearnChineseMedicineVu to the views of an inflated layout and later
 * releases them. The constructor looks up each view by id inside the source view, checks it
 * against the declared widget type and stores it in the matching field of the target. unbind nulls
 * those same thirteen fields and drops its own reference to the target. Both run on the UI thread:
 * construct once the layout is inflated, and unbind once when the screen is torn down, since a
 * second unbind throws.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.NoDataView;

public class LearnChineseMedicineVu_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private LearnChineseMedicineVu target;

  @UiThread
  public LearnChineseMedicineVu_ViewBinding(LearnChineseMedicineVu target, View source) {
    // Kept so that unbind can later reach and clear the same fields it fills here.
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the source view or the view
    // has another type; the quoted text names the field in that message, so a layout change that
    // drops or retypes a view fails here rather than later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.tabDictionary = Utils.findRequiredViewAsType(source, R.id.tab_dictionary, "field 'tabDictionary'", RadioButton.class);
    target.tabUsage = Utils.findRequiredViewAsType(source, R.id.tab_usage, "field 'tabUsage'", RadioButton.class);
    target.tabKnowledge = Utils.findRequiredViewAsType(source, R.id.tab_knowledge, "field 'tabKnowledge'", RadioButton.class);
    target.tabMethod = Utils.findRequiredViewAsType(source, R.id.tab_method, "field 'tabMethod'", RadioButton.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    target.categoryGroup = Utils.findRequiredViewAsType(source, R.id.categoryGroup, "field 'categoryGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnChineseMedicineVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the view hierarchy be collected even while the target object
    // stays alive.
    target.back = null;
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.tabDictionary = null;
    target.tabUsage = null;
    target.tabKnowledge = null;
    target.tabMethod = null;
    target.classView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
    target.categoryGroup = null;
  }
}
