/*
 * Fills SelectVideoDialog's two TextView fields by id from a view tree and clears them again on
 * unbind.
 */
package com.norroto.syvavel.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class SelectVideoDialog_ViewBinding implements Unbinder {
  private SelectVideoDialog target;

  @UiThread
  public SelectVideoDialog_ViewBinding(SelectVideoDialog target) {
    // Without an explicit source, the dialog window's decor view is searched, so the layout must
    // already be set on that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVideoDialog_ViewBinding(SelectVideoDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.recordVideo = Utils.findRequiredViewAsType(source, R.id.recordVideo, "field 'recordVideo'", TextView.class);
    target.selectVideo = Utils.findRequiredViewAsType(source, R.id.selectVideo, "field 'selectVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordVideo = null;
    target.selectVideo = null;
  }
}
