/*
 * Connects YSSPBottomActivity's fields and click method to views in the activity's window. It
 * assigns v_finish and recyclerView, and it routes clicks on both the backdrop and the close text
 * to click through debouncing listeners. unbind undoes these links once, and a second call throws
 * because target is already null.
 */
package com.syvavel.home.ui.music_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class YSSPBottomActivity_ViewBinding implements Unbinder {
  private YSSPBottomActivity target;

  private View vFinishView;

  private View tvFinishView;

  @UiThread
  public YSSPBottomActivity_ViewBinding(YSSPBottomActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSSPBottomActivity_ViewBinding(final YSSPBottomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = view;
    vFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    // tv_finish is bound only for its click and is not stored in any field on the target.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YSSPBottomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_finish = null;
    target.recyclerView = null;

    // Removing the listeners drops the references that tie these views back to the activity.
    vFinishView.setOnClickListener(null);
    vFinishView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
