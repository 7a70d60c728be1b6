/*
 * Connects MyFlockActivity's view fields to the views in its layout and disconnects them again.
 * Each field is found by its id under a root view and cast to the declared type. unbind sets every
 * field back to null, so the activity stops holding the views.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.pull.PullToRefreshLayout;

public class MyFlockActivity_ViewBinding implements Unbinder {
  private MyFlockActivity target;

  @UiThread
  public MyFlockActivity_ViewBinding(MyFlockActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFlockActivity_ViewBinding(MyFlockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // type; the quoted text names the field in that error.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.editFlockType = Utils.findRequiredViewAsType(source, R.id.edit_flock_type, "field 'editFlockType'", EditText.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", EditText.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", MyRecyclerView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFlockActivity target = this.target;
    // A second unbind on the same binding fails here, because the target reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference on the activity, the same sixteen fields that the constructor
    // bound.
    target.myTitleView = null;
    target.editFlockType = null;
    target.layout1 = null;
    target.editType = null;
    target.layout2 = null;
    target.tvNumber = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.recyclerList = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.pulllayout = null;
  }
}
