/*
 * Connects CanDanActivity2's annotated fields to views found by id under a root view, and sends
 * clicks on five views to onMainTvClick through debouncing listeners. It keeps those five views so
 * unbind can remove their listeners and null every bound field.
 */
package com.calnodor.mlyy2.mlyy.candan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.R;

/**
 * Holds the activity and the clicked views between binding and unbind.
 */
public class CanDanActivity2_ViewBinding implements Unbinder {
  private CanDanActivity2 target;

  private View btnOpenView;
  private View tvGoCardView;
  private View imNotfiView;
  private View imBackView;
  private View imRightView;

  @UiThread
  public CanDanActivity2_ViewBinding(CanDanActivity2 target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanDanActivity2_ViewBinding(final CanDanActivity2 target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception whose message names the field when the id is
    // missing or the view has the wrong type.
    target.llContnet = Utils.findRequiredViewAsType(source, R.id.ll_contnet, "field 'llContnet'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onMainTvClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a double tap doesn't run onMainTvClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_cand_time = Utils.findRequiredViewAsType(source, R.id.tv_cand_time, "field 'tv_cand_time'", TextView.class);
    target.imLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'imLogo'", RoundedImageView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_card, "field 'tv_go_card' and method 'onMainTvClick'");
    target.tv_go_card = Utils.castView(view, R.id.tv_go_card, "field 'tv_go_card'", TextView.class);
    tvGoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_notfi, "field 'im_notfi' and method 'onMainTvClick'");
    target.im_notfi = Utils.castView(view, R.id.im_notfi, "field 'im_notfi'", ImageView.class);
    imNotfiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", ScrollView.class);
    target.tvSjd = Utils.findRequiredViewAsType(source, R.id.tv_sjd, "field 'tvSjd'", TextView.class);
    target.tvZkText = Utils.findRequiredViewAsType(source, R.id.tv_zk_text, "field 'tvZkText'", TextView.class);
    target.rg_can_dan = Utils.findRequiredViewAsType(source, R.id.rg_can_dan, "field 'rg_can_dan'", RadioGroup.class);
    // im_back and im_right only get click bindings and are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_right, "method 'onMainTvClick'");
    imRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanDanActivity2 target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContnet = null;
    target.btnOpen = null;
    target.tvName = null;
    target.tv_cand_time = null;
    target.imLogo = null;
    target.tvWeight = null;
    target.tv_go_card = null;
    target.im_notfi = null;
    target.bgGroup = null;
    target.tvSjd = null;
    target.tvZkText = null;
    target.rg_can_dan = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbind.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    tvGoCardView.setOnClickListener(null);
    tvGoCardView = null;
    imNotfiView.setOnClickListener(null);
    imNotfiView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    imRightView.setOnClickListener(null);
    imRightView = null;
  }
}
