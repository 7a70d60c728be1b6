/*
 * Implements ButterKnife's Unbinder for MyChatGroupVu. The constructor binds the title bar, tab
 * layout and pager with type checks. statusView is bound with findRequiredView and no cast,
 * because its field is a plain View. unbind clears all four fields and refuses a second call.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class MyChatGroupVu_ViewBinding implements Unbinder {
  private MyChatGroupVu target;

  @UiThread
  public MyChatGroupVu_ViewBinding(MyChatGroupVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatGroupVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind throws instead of touching the fields
    // again.
    this.target = null;

    target.titleBarLayout = null;
    target.xTabLayout = null;
    target.viewPager = null;
    target.statusView = null;
  }
}
