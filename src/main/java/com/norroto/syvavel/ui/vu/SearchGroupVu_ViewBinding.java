/*
 * Fills and clears the view fields of a SearchGroupVu: the constructor looks up each annotated id
 * in the source view and assigns it, and unbind sets the same seven fields back to null.
 * ButterKnife.bind(this, view) in SearchGroupVu reaches this constructor, so each id here has to
 * match the @BindView annotation on the same field there.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class SearchGroupVu_ViewBinding implements Unbinder {
  private SearchGroupVu target;

  @UiThread
  public SearchGroupVu_ViewBinding(SearchGroupVu target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // layout or the view there is of another class, so a layout mismatch shows up at bind time
    // rather than as a null later.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupView, "field 'groupView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupVu target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.searchIcon = null;
    target.searchEdit = null;
    target.clear = null;
    target.search = null;
    target.searchLayout = null;
    target.groupView = null;
  }
}
