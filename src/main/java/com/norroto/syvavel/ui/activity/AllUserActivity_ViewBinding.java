/*
 * Looks up the three views of AllUserActivity by id and stores them in its fields. A missing view
 * or a view of the wrong type fails with the quoted field description. The one-argument
 * constructor uses the window's decor view as the root for these lookups, and unbind clears the
 * fields again.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class AllUserActivity_ViewBinding implements Unbinder {
  private AllUserActivity target;

  @UiThread
  public AllUserActivity_ViewBinding(AllUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllUserActivity_ViewBinding(AllUserActivity target, View source) {
    this.target = target;

    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllUserActivity target = this.target;
    // unbind works only once: target is set to null before the fields are cleared, so a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleView = null;
    target.editName = null;
    target.recyclerList = null;
  }
}
