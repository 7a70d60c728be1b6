/*
 * Looks up the share screen's code image and code text in a view tree and stores them in the
 * activity's fields, then hooks the back and share buttons to the activity's single click(View)
 * handler. Every lookup is required, so the constructor must run after the activity's layout is
 * set. unbind() clears the fields and listeners once and refuses to run a second time.
 */
package com.syvavel.user.ui.share_hy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds ShareHyActivity's view fields and routes its clicks to target.click.
 */
public class ShareHyActivity_ViewBinding implements Unbinder {
  private ShareHyActivity target;

  /**
   * Kept only so unbind() can detach the listener, since the activity has no field for this
   * button.
   */
  private View viewBtnBack;

  private View viewBtnShare;

  @UiThread
  public ShareHyActivity_ViewBinding(ShareHyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHyActivity_ViewBinding(final ShareHyActivity target, View source) {
    this.target = target;

    View view;
    target.imCode = Utils.findRequiredViewAsType(source, R.id.im_code, "field 'imCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Both buttons feed the same method, which gets the clicked view and so can tell them apart by
    // its id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'click'");
    viewBtnShare = view;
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
    ShareHyActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imCode = null;
    target.tvCode = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
