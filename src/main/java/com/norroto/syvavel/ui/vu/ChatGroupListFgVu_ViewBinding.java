/*
 * ButterKnife Unbinder for ChatGroupListFgVu. The constructor finds the list, the refresh layout
 * and the no-data view by id in the inflated root and stores them in the target's fields. A
 * missing id or a wrong type fails at once, naming the field. unbind sets all three back to null
 * and drops the target.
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
import com.norroto.syvavel.ui_view.NoDataView;

public class ChatGroupListFgVu_ViewBinding implements Unbinder {
  private ChatGroupListFgVu target;

  @UiThread
  public ChatGroupListFgVu_ViewBinding(ChatGroupListFgVu target, View source) {
    this.target = target;

    target.groupView = Utils.findRequiredViewAsType(source, R.id.groupView, "field 'groupView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupListFgVu target = this.target;
    // Throws when bindings were already cleared, which is what a repeated ChatGroupListFgVu.unBind
    // leads to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
  }
}
