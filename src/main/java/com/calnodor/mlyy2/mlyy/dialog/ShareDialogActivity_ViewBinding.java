/*
 * Connects ShareDialogActivity's bound fields and its click handler to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, stores it in the activity, and
 * wires three buttons to onMainTvClick through debouncing listeners. It keeps its own references
 * to those buttons so that unbind can remove their listeners after nulling the activity's fields.
 * unbind works once; a second call throws.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.R;

public class ShareDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShareDialogActivity target;

  /**
   * Held only so unbind can clear the listeners, since the two share buttons have no field on the
   * activity.
   */
  private View btnSharePyqView;
  private View btnShareHyView;
  private View btnDetView;

  @UiThread
  public ShareDialogActivity_ViewBinding(ShareDialogActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialogActivity_ViewBinding(final ShareDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view is not of the given
    // class.
    target.imUserHg = Utils.findRequiredViewAsType(source, R.id.im_user_hg, "field 'imUserHg'", ImageView.class);
    target.imHeadIcon = Utils.findRequiredViewAsType(source, R.id.im_head_icon, "field 'imHeadIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imUserHz = Utils.findRequiredViewAsType(source, R.id.im_user_hz, "field 'imUserHz'", ImageView.class);
    target.tvContnetInfi = Utils.findRequiredViewAsType(source, R.id.tv_contnet_infi, "field 'tvContnetInfi'", TextView.class);
    target.im_share_titel = Utils.findRequiredViewAsType(source, R.id.im_share_titel, "field 'im_share_titel'", ImageView.class);
    // btn_det is both a field and a click target, so it is found once as a View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_det, "field 'btn_det' and method 'onMainTvClick'");
    target.btn_det = Utils.castView(view, R.id.btn_det, "field 'btn_det'", Button.class);
    btnDetView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, so a quick double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainTvClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_pyq, "method 'onMainTvClick'");
    btnSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainTvClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_hy, "method 'onMainTvClick'");
    btnShareHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainTvClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imUserHg = null;
    target.imHeadIcon = null;
    target.tvUserName = null;
    target.imUserHz = null;
    target.tvContnetInfi = null;
    target.im_share_titel = null;
    target.btn_det = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnDetView.setOnClickListener(null);
    btnDetView = null;
    btnSharePyqView.setOnClickListener(null);
    btnSharePyqView = null;
    btnShareHyView.setOnClickListener(null);
    btnShareHyView = null;
  }
}
