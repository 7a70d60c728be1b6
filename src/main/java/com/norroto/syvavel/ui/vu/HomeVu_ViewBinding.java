/*
 * Connects a HomeVu to its inflated layout. The constructor finds each view by id under the given
 * root and writes it straight into the matching HomeVu field, and unbind clears those fields
 * again. The binding keeps its own reference to the target and drops it first in unbind, so a
 * second unbind is rejected instead of running twice.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.RowImageView;
import com.norroto.syvavel.ui.view.MyViewPager;

public class HomeVu_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that as the
   * already-cleared marker.
   */
  private HomeVu target;

  @UiThread
  public HomeVu_ViewBinding(HomeVu target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, at binding time,
    // with a message naming the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.tabHomeIcon = Utils.findRequiredViewAsType(source, R.id.tabHomeIcon, "field 'tabHomeIcon'", ImageView.class);
    target.tabHomeText = Utils.findRequiredViewAsType(source, R.id.tabHomeText, "field 'tabHomeText'", TextView.class);
    target.tabHomeLayout = Utils.findRequiredViewAsType(source, R.id.tabHomeLayout, "field 'tabHomeLayout'", LinearLayout.class);
    target.tabGroupIcon = Utils.findRequiredViewAsType(source, R.id.tabGroupIcon, "field 'tabGroupIcon'", ImageView.class);
    target.tabGroupText = Utils.findRequiredViewAsType(source, R.id.tabGroupText, "field 'tabGroupText'", TextView.class);
    target.tabGroupLayout = Utils.findRequiredViewAsType(source, R.id.tabGroupLayout, "field 'tabGroupLayout'", FrameLayout.class);
    target.playClassRecord = Utils.findRequiredViewAsType(source, R.id.playClassRecord, "field 'playClassRecord'", RowImageView.class);
    target.tabDiscoveryIcon = Utils.findRequiredViewAsType(source, R.id.tabDiscoveryIcon, "field 'tabDiscoveryIcon'", ImageView.class);
    target.tabDiscoveryText = Utils.findRequiredViewAsType(source, R.id.tabDiscoveryText, "field 'tabDiscoveryText'", TextView.class);
    target.tabDiscoveryLayout = Utils.findRequiredViewAsType(source, R.id.tabDiscoveryLayout, "field 'tabDiscoveryLayout'", LinearLayout.class);
    target.tabMineIcon = Utils.findRequiredViewAsType(source, R.id.tabMineIcon, "field 'tabMineIcon'", ImageView.class);
    target.tabMineText = Utils.findRequiredViewAsType(source, R.id.tabMineText, "field 'tabMineText'", TextView.class);
    target.tabMineLayout = Utils.findRequiredViewAsType(source, R.id.tabMineLayout, "field 'tabMineLayout'", FrameLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
    // The two message dots are used only as plain Views, so they are looked up without a type
    // check.
    target.mineMsgDot = Utils.findRequiredView(source, R.id.mineMsgDot, "field 'mineMsgDot'");
    target.groupMsgDot = Utils.findRequiredView(source, R.id.groupMsgDot, "field 'groupMsgDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVu target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the view hierarchy from the HomeVu; any HomeVu method that
    // touches a view after this point finds a null field.
    target.viewPager = null;
    target.tabHomeIcon = null;
    target.tabHomeText = null;
    target.tabHomeLayout = null;
    target.tabGroupIcon = null;
    target.tabGroupText = null;
    target.tabGroupLayout = null;
    target.playClassRecord = null;
    target.tabDiscoveryIcon = null;
    target.tabDiscoveryText = null;
    target.tabDiscoveryLayout = null;
    target.tabMineIcon = null;
    target.tabMineText = null;
    target.tabMineLayout = null;
    target.bottomLayout = null;
    target.mineMsgDot = null;
    target.groupMsgDot = null;
  }
}
