/*
 * Binds the views of the AddCarActivity layout to the activity's fields and sends clicks on six
 * views to the activity's click method. unbind undoes both. The constructor looks each view up by
 * id under the source view, casting where the field has a narrower type. It keeps the clickable
 * views in its own fields so that unbind can later remove their listeners. unbind clears the
 * target reference first, so a second call throws IllegalStateException. It then nulls every bound
 * field and detaches each listener.
 */
package com.syvavel.shop.ui.car.addcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.view.FlowLayout;
import com.syvavel.shop.view.LastInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private AddCarActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners; the back, add and delete
   * buttons have no matching activity field and are held only here.
   */
  private View vFinishClickView;
  private View ivImgClickView;
  private View btnBuyClickView;
  private View btnBackClickView;
  private View btnAddClickView;
  private View btnDelClickView;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Searching from the decor view covers the whole activity window, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'vFinish' and method 'click'");
    target.vFinish = view;
    vFinishClickView = view;
    // The debouncing listener drops repeated clicks that arrive too close together before
    // forwarding to doClick, so one tap does not trigger click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'click'");
    // castView checks that the found view really is a RoundedImageView and fails with the field
    // name otherwise; this same view also gets a click listener.
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
    ivImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are only looked up and cast in one call; they get no listener and so need no
    // entry among the click view fields.
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", RoundedImageView.class);
    target.iv_img3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'iv_img3'", RoundedImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tvTg'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'click'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_xg = Utils.findRequiredViewAsType(source, R.id.tv_xg, "field 'tv_xg'", TextView.class);
    target.im_ms = Utils.findRequiredViewAsType(source, R.id.im_ms, "field 'im_ms'", ImageView.class);
    target.tv_vp_text = Utils.findRequiredViewAsType(source, R.id.tv_vp_text, "field 'tv_vp_text'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.scrollToInput = Utils.findRequiredViewAsType(source, R.id.scrollToInput, "field 'scrollToInput'", LinearLayout.class);
    target.fl_remen = Utils.findRequiredViewAsType(source, R.id.fl_remen, "field 'fl_remen'", FlowLayout.class);
    target.rl_khh_num = Utils.findRequiredViewAsType(source, R.id.rl_khh_num, "field 'rl_khh_num'", RelativeLayout.class);
    // Bound for clicks only, as the description names just the method: nothing is stored on the
    // activity for this button.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    btnAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'click'");
    btnDelClickView = view;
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
    AddCarActivity target = this.target;
    // Nulling target before the other resets makes a second unbind fail fast instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the activity's fields removes its references to the bound views once binding ends.
    target.vFinish = null;
    target.ivImg = null;
    target.ivImg2 = null;
    target.iv_img3 = null;
    target.tvTitel = null;
    target.tvPl = null;
    target.tvLeft = null;
    target.tvTg = null;
    target.tvGg = null;
    target.et_num = null;
    target.btnBuy = null;
    target.tv_xg = null;
    target.im_ms = null;
    target.tv_vp_text = null;
    target.rootView = null;
    target.scrollToInput = null;
    target.fl_remen = null;
    target.rl_khh_num = null;

    // Each listener captured the final target from the constructor, so removing it stops the views
    // from calling click on the activity after unbinding.
    vFinishClickView.setOnClickListener(null);
    vFinishClickView = null;
    ivImgClickView.setOnClickListener(null);
    ivImgClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    btnDelClickView.setOnClickListener(null);
    btnDelClickView = null;
  }
}
