/*
 * Binds ClassCategoryVu's three view fields to views found in its layout and nulls them in unbind,
 * which throws if called a second time.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class ClassCategoryVu_ViewBinding implements Unbinder {
  private ClassCategoryVu target;

  @UiThread
  public ClassCategoryVu_ViewBinding(ClassCategoryVu target, View source) {
    this.target = target;

    // The spacer is looked up without a cast because its field is a plain View. The other two are
    // cast and throw if the view type differs.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCategoryVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.titleBarLayout = null;
    target.contentLayout = null;
  }
}
