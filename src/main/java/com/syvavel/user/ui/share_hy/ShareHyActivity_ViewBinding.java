package com.syvavel.user.ui.share_hy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds ShareHyActivity's view fields.
 */
public class ShareHyActivity_ViewBinding implements Unbinder {
  private ShareHyActivity target;

  @UiThread
  public ShareHyActivity_ViewBinding(ShareHyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHyActivity_ViewBinding(ShareHyActivity target, View source) {
    this.target = target;

    target.imCode = Utils.findRequiredViewAsType(source, R.id.im_code, "field 'imCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imCode = null;
    target.tvCode = null;
  }
}
