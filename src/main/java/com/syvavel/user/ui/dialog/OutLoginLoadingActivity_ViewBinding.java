/*
 * Binds the loading activity's views into its fields and routes its two buttons to the activity's
 * click method, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root. Each id is required,
 * and Butter Knife's Utils throws if a view is missing or of the wrong type. The two button views
 * are kept in this object's fields so that unbind can detach their listeners after the target's
 * fields are cleared.
 */
package com.syvavel.user.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

public class OutLoginLoadingActivity_ViewBinding implements Unbinder {
  private OutLoginLoadingActivity target;

  private View btnBackView;
  private View btnDisZxView;

  @UiThread
  public OutLoginLoadingActivity_ViewBinding(OutLoginLoadingActivity target) {
    // The decor view only holds the layout once setContentView has run, so this constructor must
    // be called after it or the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLoginLoadingActivity_ViewBinding(final OutLoginLoadingActivity target, View source) {
    this.target = target;

    target.im1 = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'im1'", ImageView.class);
    target.im2 = Utils.findRequiredViewAsType(source, R.id.im_2, "field 'im2'", ImageView.class);
    target.im3 = Utils.findRequiredViewAsType(source, R.id.im_3, "field 'im3'", ImageView.class);
    target.tvTxDetail = Utils.findRequiredViewAsType(source, R.id.tv_tx_detail, "field 'tvTxDetail'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.im4 = Utils.findRequiredViewAsType(source, R.id.im_4, "field 'im4'", ImageView.class);
    target.tvYjDetail = Utils.findRequiredViewAsType(source, R.id.tv_yj_detail, "field 'tvYjDetail'", TextView.class);
    View view;
    // The lookup and the cast are split because the same view is needed both as a typed field and
    // as a plain View for the listener and for later cleanup.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack =
        Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // handled, so click does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which has to tell them apart by the id of the view it
        // is given.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dis_zx, "field 'btnDisZx' and method 'click'");
    target.btnDisZx =
        Utils.castView(view, R.id.btn_dis_zx, "field 'btnDisZx'", TextView.class);
    btnDisZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    target.tv_th_detail = Utils.findRequiredViewAsType(source, R.id.tv_th_detail, "field 'tv_th_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutLoginLoadingActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im1 = null;
    target.im2 = null;
    target.im3 = null;
    target.tvTxDetail = null;
    target.tvMsg = null;
    target.im4 = null;
    target.tvYjDetail = null;
    target.btnBack = null;
    target.btnDisZx = null;
    target.tv_order_detail = null;
    target.tv_th_detail = null;

    // The anonymous listeners capture the final target, so removing them drops the last reference
    // this binding keeps to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDisZxView.setOnClickListener(null);
    btnDisZxView = null;
  }
}
