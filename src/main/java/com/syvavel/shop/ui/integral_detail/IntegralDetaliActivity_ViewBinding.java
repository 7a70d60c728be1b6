/*
 * Binds IntegralDetaliActivity's annotated view fields by id, sends back-button clicks to the
 * activity's click method, and clears all of it again in unbind. The single-argument constructor
 * searches the activity's window decor view, so setContentView must already have run. Each lookup
 * throws if its id is missing or the view has the wrong type, and names the field in the message.
 */
package com.syvavel.shop.ui.integral_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IntegralDetaliActivity_ViewBinding implements Unbinder {
  private IntegralDetaliActivity target;

  /**
   * Kept so that unbind can detach the click listener after the field on target has been nulled.
   */
  private View btnBackView;

  @UiThread
  public IntegralDetaliActivity_ViewBinding(IntegralDetaliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetaliActivity_ViewBinding(final IntegralDetaliActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", RoundedImageView.class);
    target.itemTitel = Utils.findRequiredViewAsType(source, R.id.item_titel, "field 'itemTitel'", TextView.class);
    target.itemTitel2 = Utils.findRequiredViewAsType(source, R.id.item_titel2, "field 'itemTitel2'", TextView.class);
    target.itemXdMoeny = Utils.findRequiredViewAsType(source, R.id.item_xd_moeny, "field 'itemXdMoeny'", TextView.class);
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.v_dian = Utils.findRequiredView(source, R.id.v_dian, "field 'v_dian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetaliActivity target = this.target;
    if (target == null) {
      // A second unbind call fails here because the first one nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnBack = null;
    target.imIcon = null;
    target.itemTitel = null;
    target.itemTitel2 = null;
    target.itemXdMoeny = null;
    target.tvYj = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.v_dian = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
