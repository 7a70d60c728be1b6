/*
 * Fills AllSerchListFrament's five view fields by looking up each id under the given root and
 * casting it to its declared type, and clears them again in unbind. A missing id or a wrong view
 * type makes the lookup throw, and calling unbind twice throws.
 */
package com.syvavel.home.ui.search_home.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSerchListFrament_ViewBinding implements Unbinder {
  private AllSerchListFrament target;

  /**
   * This binding takes the search root as a parameter instead of the window's decor view; the
   * fragment passes the view to search.
   */
  @UiThread
  public AllSerchListFrament_ViewBinding(AllSerchListFrament target, View source) {
    this.target = target;

    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'my_list'", ListView.class);
    target.im_no_order = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'im_no_order'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSerchListFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind is rejected at the
    // check above.
    this.target = null;

    target.my_list = null;
    target.im_no_order = null;
    target.refreshLayout = null;
    target.iv_loaing = null;
    target.tv_titel = null;
  }
}
