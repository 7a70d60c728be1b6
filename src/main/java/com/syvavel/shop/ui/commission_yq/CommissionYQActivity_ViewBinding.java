/*
 * Wires a CommissionYQActivity to its layout. The constructor stores the activity and fills its
 * imCode and tvCode fields from views found by id. It gives the back and share buttons debounced
 * listeners, and both call target.click with the tapped view. unbind must be called at most once
 * afterwards; it clears those fields and detaches both listeners.
 */
package com.syvavel.shop.ui.commission_yq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class CommissionYQActivity_ViewBinding implements Unbinder {
  private CommissionYQActivity target;

  private View btnBackView;

  private View btnShareView;

  @UiThread
  public CommissionYQActivity_ViewBinding(CommissionYQActivity target) {
    // Searches the whole window decor view, so the activity's content must already be set; a
    // missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionYQActivity_ViewBinding(final CommissionYQActivity target, View source) {
    this.target = target;

    View view;
    target.imCode = Utils.findRequiredViewAsType(source, R.id.im_code, "field 'imCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share click, so the activity must tell them apart by the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'click'");
    btnShareView = view;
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
    CommissionYQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imCode = null;
    target.tvCode = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
