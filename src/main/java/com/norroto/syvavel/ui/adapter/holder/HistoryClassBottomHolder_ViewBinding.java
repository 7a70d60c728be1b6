/*
 * ButterKnife binding for HistoryClassBottomHolder: the constructor finds both footer views in the
 * given source view and stores them in the holder's fields. unbind clears those fields and this
 * binding's reference to the holder.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class HistoryClassBottomHolder_ViewBinding implements Unbinder {
  private HistoryClassBottomHolder target;

  @UiThread
  public HistoryClassBottomHolder_ViewBinding(HistoryClassBottomHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type, so the layout must
    // contain a TextView more and a FrameLayout bottomLayout.
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryClassBottomHolder target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.more = null;
    target.bottomLayout = null;
  }
}
