/*
 * Wires QualificationsActivity's views in the ButterKnife binding form. The constructor looks up
 * the web view and the title by id, then gives the back button a debouncing listener that forwards
 * taps to the activity's click. unbind nulls those fields, removes the listener and works only
 * once per binding.
 */
package com.syvavel.shop.ui.shop_paras;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.ui.web.WebTools;

public class QualificationsActivity_ViewBinding implements Unbinder {
  private QualificationsActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f0c0048;

  @UiThread
  public QualificationsActivity_ViewBinding(QualificationsActivity target) {
    // With no source view given, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationsActivity_ViewBinding(final QualificationsActivity target, View source) {
    this.target = target;

    View view;
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebTools.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view7f0c0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationsActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWeb = null;
    target.tv_titel = null;

    view7f0c0048.setOnClickListener(null);
    view7f0c0048 = null;
  }
}
