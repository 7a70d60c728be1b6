/*
 * Binds FeedbackActivity's form: three edit texts, a type label, three numbered image slots (an
 * ImageView and a RelativeLayout each) and seven clickable views. Every click, including the
 * add-image button and the three delete buttons, reaches the same target.click, so the activity
 * must branch on the id. btn_add_img is both a field and a click source; the other clickable views
 * are only click sources. unbind nulls every field and listener and may run only once.
 */
package com.syvavel.user.ui.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds FeedbackActivity's view fields and routes its clicks to target.click.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewBtnBack;

  private View viewBtnAddImg;

  private View viewBtnType;

  private View viewBtnDelImg1;

  private View viewBtnDelImg2;

  private View viewBtnDelImg3;

  private View viewBtnUp;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view source means setContentView must have been called first; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: the description names the field and the method, so a missing
    // view reports both. castView then checks that the view is an ImageView before it is stored in
    // btnAddImg.
    view = Utils.findRequiredView(source, R.id.btn_add_img, "field 'btnAddImg' and method 'click'");
    target.btnAddImg = Utils.castView(view, R.id.btn_add_img, "field 'btnAddImg'", ImageView.class);
    viewBtnAddImg = view;
    // Debounced: a tap arriving before the listener re-enables on the next main-thread pass is
    // ignored, so a quick double tap produces one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etInfoPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_info_phone_num, "field 'etInfoPhoneNum'", EditText.class);
    target.tv_feed_type = Utils.findRequiredViewAsType(source, R.id.tv_feed_type, "field 'tv_feed_type'", TextView.class);
    // The image slots are bound in parallel: ivImg1, rlImg1 and btn_del_img_1 share index 1, and
    // the same holds for 2 and 3. The delete buttons are told apart only by the view passed to
    // click.
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.rlImg1 = Utils.findRequiredViewAsType(source, R.id.rl_img1, "field 'rlImg1'", RelativeLayout.class);
    target.rlImg2 = Utils.findRequiredViewAsType(source, R.id.rl_img2, "field 'rlImg2'", RelativeLayout.class);
    target.rlImg3 = Utils.findRequiredViewAsType(source, R.id.rl_img3, "field 'rlImg3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type, "method 'click'");
    viewBtnType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each delete button is kept in its own field so unbind can detach exactly this view's
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_del_img_1, "method 'click'");
    viewBtnDelImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_img_2, "method 'click'");
    viewBtnDelImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_img_3, "method 'click'");
    viewBtnDelImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "method 'click'");
    viewBtnUp = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into the IllegalStateException above rather than
    // a double clear.
    this.target = null;

    target.btnAddImg = null;
    target.etName = null;
    target.etContent = null;
    target.etInfoPhoneNum = null;
    target.tv_feed_type = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.rlImg1 = null;
    target.rlImg2 = null;
    target.rlImg3 = null;

    // Listeners are removed in a different order from binding, which has no effect, because each
    // view is detached and dropped independently.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAddImg.setOnClickListener(null);
    viewBtnAddImg = null;
    viewBtnType.setOnClickListener(null);
    viewBtnType = null;
    viewBtnDelImg1.setOnClickListener(null);
    viewBtnDelImg1 = null;
    viewBtnDelImg2.setOnClickListener(null);
    viewBtnDelImg2 = null;
    viewBtnDelImg3.setOnClickListener(null);
    viewBtnDelImg3 = null;
    viewBtnUp.setOnClickListener(null);
    viewBtnUp = null;
  }
}
