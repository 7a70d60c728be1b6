/*
 * ButterKnife binding for HelpDeatileActivity: the constructor assigns its image and title fields
 * from the view tree and routes btn_back clicks to click, and unbind releases all of these.
 */
package com.syvavel.user.ui.help_detaile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

public class HelpDeatileActivity_ViewBinding implements Unbinder {
  private HelpDeatileActivity target;

  private View btnBack;

  @UiThread
  public HelpDeatileActivity_ViewBinding(HelpDeatileActivity target) {
    // With no view given, views are looked up from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDeatileActivity_ViewBinding(final HelpDeatileActivity target, View source) {
    this.target = target;

    // These required lookups throw, naming the field, when the id is absent or the view has
    // another type.
    target.imContent = Utils.findRequiredViewAsType(source, R.id.im_content, "field 'imContent'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so click is not run twice for a double tap.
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
    HelpDeatileActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imContent = null;
    target.tvTitel = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
