/*
 * Connects ChineseMedicineGroupVu's annotated fields to views in its inflated layout. The
 * constructor looks up each id in the given root view and stores the cast view on the target, and
 * unbind reverses that by nulling the same fields. ButterKnife.bind creates this class, and the Vu
 * keeps it as its Unbinder. unbind works only once, and afterwards the target holds no view
 * references.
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
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class ChineseMedicineGroupVu_ViewBinding implements Unbinder {
  private ChineseMedicineGroupVu target;

  @UiThread
  public ChineseMedicineGroupVu_ViewBinding(ChineseMedicineGroupVu target, View source) {
    this.target = target;

    // Each lookup throws with the field named if the layout lacks the id or holds a view of
    // another type, so the layout and this field list must change together.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupView, "field 'groupView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.addChatGroupNow = Utils.findRequiredViewAsType(source, R.id.addChatGroupNow, "field 'addChatGroupNow'", TextView.class);
    target.noGroupLayout = Utils.findRequiredViewAsType(source, R.id.noGroupLayout, "field 'noGroupLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineGroupVu target = this.target;
    // Reading the target into a local and clearing the field before anything else makes a second
    // unbind throw here instead of nulling fields on a stale object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a newly bound view needs a line in
    // both places.
    target.titleBarLayout = null;
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.groupView = null;
    target.fomRefreshLayout = null;
    target.contentLayout = null;
    target.addChatGroupNow = null;
    target.noGroupLayout = null;
  }
}
