/*
 * ButterKnife binding for ClassTagHolder: the constructor looks up the tag view and stores it in
 * the holder's field, and unbind clears it again.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class ClassTagHolder_ViewBinding implements Unbinder {
  private ClassTagHolder target;

  @UiThread
  public ClassTagHolder_ViewBinding(ClassTagHolder target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.tag view or that view is not a TextView.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTagHolder target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
  }
}
