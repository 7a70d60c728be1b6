/*
 * Butter Knife binding for CommissionDetailActivity. The constructor finds each required view
 * under a source view and stores it in the activity's fields, and it routes the back button's
 * clicks to the activity's click method. unbind reverses this: it nulls every field and detaches
 * the click listener, and it can run only once per binding.
 */
package com.syvavel.shop.ui.commissionDetail;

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

public class CommissionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and its null value marks the bindings as already
   * cleared.
   */
  private CommissionDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that was attached to it.
   */
  private View btnBackView;

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailActivity_ViewBinding(final CommissionDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing base class drops a click that follows another too closely, so a quick double
    // tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", RoundedImageView.class);
    target.itemTitel = Utils.findRequiredViewAsType(source, R.id.item_titel, "field 'itemTitel'", TextView.class);
    target.itemTitel2 = Utils.findRequiredViewAsType(source, R.id.item_titel2, "field 'itemTitel2'", TextView.class);
    target.itemXdMoeny = Utils.findRequiredViewAsType(source, R.id.item_xd_moeny, "field 'itemXdMoeny'", TextView.class);
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    // v_dian is stored as a plain View, so no cast check is made for it.
    target.v_dian = Utils.findRequiredView(source, R.id.v_dian, "field 'v_dian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous class's reference to the activity, which still
    // holds target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
