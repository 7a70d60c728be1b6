/*
 * Binds InfoActivity's profile screen. A rounded head image and seven text views are stored in the
 * activity, while btn_back and six rl_info_* rows forward taps to target.click. The rows are click
 * sources only; the values shown live in the separate tv_info_* fields. unbind clears all eight
 * fields, detaches the seven listeners and may be called only once.
 */
package com.syvavel.user.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvavel.user.R;

/**
 * Binds InfoActivity's view fields and routes its clicks to target.click.
 */
public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View viewBtnBack;

  private View viewRlInfoTx;

  private View viewRlInfoNc;

  private View viewRlInfoSex;

  private View viewRlInfoName;

  private View viewRlInfoBirthday;

  private View viewRlInfoDq;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the decor view as the search root, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // The type check fails at bind time if the view under this id is not a RoundedImageView, for
    // example a plain ImageView.
    target.imInfoAdminHead = Utils.findRequiredViewAsType(source, R.id.im_info_admin_head, "field 'imInfoAdminHead'", RoundedImageView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoNc = Utils.findRequiredViewAsType(source, R.id.tv_info_nc, "field 'tvInfoNc'", TextView.class);
    // tv_info_phone_num and tv_info_wx_num are bound here too, but no row in this binding is
    // clickable for them. Only the tx, nc, sex, name, birthday and dq rows forward taps.
    target.tvInfoPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_info_phone_num, "field 'tvInfoPhoneNum'", TextView.class);
    target.tvInfoWxNum = Utils.findRequiredViewAsType(source, R.id.tv_info_wx_num, "field 'tvInfoWxNum'", TextView.class);
    target.tvInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
    target.tvInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'tvInfoBirthday'", TextView.class);
    target.tvInfoDq = Utils.findRequiredViewAsType(source, R.id.tv_info_dq, "field 'tvInfoDq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    // All seven listeners share this shape. Each one debounces repeat taps until it re-enables on
    // the next main-thread pass, then passes the tapped view on so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_tx, "method 'click'");
    viewRlInfoTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_nc, "method 'click'");
    viewRlInfoNc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_sex, "method 'click'");
    viewRlInfoSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_name, "method 'click'");
    viewRlInfoName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_birthday, "method 'click'");
    viewRlInfoBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_dq, "method 'click'");
    viewRlInfoDq = view;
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
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind throw above instead of running
    // again.
    this.target = null;

    target.imInfoAdminHead = null;
    target.tvInfoName = null;
    target.tvInfoNc = null;
    target.tvInfoPhoneNum = null;
    target.tvInfoWxNum = null;
    target.tvInfoSex = null;
    target.tvInfoBirthday = null;
    target.tvInfoDq = null;

    // Each listener's anonymous class captures target, so detaching it lets the activity be
    // collected even if a view lingers.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewRlInfoTx.setOnClickListener(null);
    viewRlInfoTx = null;
    viewRlInfoNc.setOnClickListener(null);
    viewRlInfoNc = null;
    viewRlInfoSex.setOnClickListener(null);
    viewRlInfoSex = null;
    viewRlInfoName.setOnClickListener(null);
    viewRlInfoName = null;
    viewRlInfoBirthday.setOnClickListener(null);
    viewRlInfoBirthday = null;
    viewRlInfoDq.setOnClickListener(null);
    viewRlInfoDq = null;
  }
}
