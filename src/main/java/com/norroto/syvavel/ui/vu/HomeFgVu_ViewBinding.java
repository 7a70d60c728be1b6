/*
 * Connects a HomeFgVu to its layout. The constructor looks up ten required views by id in source
 * and assigns them to the target's fields; every lookup except statusView also checks the view's
 * class. A missing id or a mismatched class fails during construction. unbind clears the target
 * and all those fields, and calling it again throws IllegalStateException.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.SearchView;

public class HomeFgVu_ViewBinding implements Unbinder {
  private HomeFgVu target;

  @UiThread
  public HomeFgVu_ViewBinding(HomeFgVu target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // statusView is declared as a plain View, so it is found without a type check.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.fixedLayout = Utils.findRequiredViewAsType(source, R.id.fixedLayout, "field 'fixedLayout'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.listenCate = Utils.findRequiredViewAsType(source, R.id.listenCate, "field 'listenCate'", TextView.class);
    target.usageCate = Utils.findRequiredViewAsType(source, R.id.usageCate, "field 'usageCate'", TextView.class);
    target.learnCate = Utils.findRequiredViewAsType(source, R.id.learnCate, "field 'learnCate'", TextView.class);
    target.testCate = Utils.findRequiredViewAsType(source, R.id.testCate, "field 'testCate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFgVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    // Nulling the fields releases the screen's references to its views.
    target.tabLayout = null;
    target.xTabLayout = null;
    target.viewPager = null;
    target.statusView = null;
    target.fixedLayout = null;
    target.searchView = null;
    target.listenCate = null;
    target.usageCate = null;
    target.learnCate = null;
    target.testCate = null;
  }
}
