/*
 * Connects a NoDataView to its child views. The constructor looks up img, msg and noDataLayout by
 * id in the source view, stores them in the target's fields and routes clicks on img to the
 * target's onClick. unbind reverses all of this, once.
 */
package com.norroto.syvavel.ui_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class NoDataView_ViewBinding implements Unbinder {
  private NoDataView target;

  private View view2131755485;

  @UiThread
  public NoDataView_ViewBinding(NoDataView target) {
    this(target, target);
  }

  @UiThread
  public NoDataView_ViewBinding(final NoDataView target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the source it fails with this description
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view2131755485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDataView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.msg = null;
    target.noDataLayout = null;

    view2131755485.setOnClickListener(null);
    view2131755485 = null;
  }
}
