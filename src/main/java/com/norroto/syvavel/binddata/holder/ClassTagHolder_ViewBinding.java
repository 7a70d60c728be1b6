/*
 * Fills and clears the tag field of ClassTagHolder. The constructor finds the R.id.tag TextView in
 * the source view and writes it into the target. unbind nulls that field and the stored target, so
 * each binding can be cleared once.
 */
package com.norroto.syvavel.binddata.holder;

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

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTagHolder target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
  }
}
