/*
 * Connects AccountActivity to its layout. Three text views (tv_info_phone_num, tv_info_wx_num,
 * tv_pass) are stored in the activity, and five clickable views all forward to its one click
 * method, which must branch on the view's id. Each clickable view is also kept here so unbind can
 * detach its listener. unbind may run only once per binding.
 */
package com.syvavel.user.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds AccountActivity's view fields and routes its clicks to target.click.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View viewBtnBack;

  private View viewRlInfoWx;

  private View viewRlInfoPhone;

  private View viewRlInfoPass;

  private View viewBtnLogin;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Using the decor view means the lookup spans the full window content, so this constructor
    // belongs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvInfoPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_info_phone_num, "field 'tvInfoPhoneNum'", TextView.class);
    target.tvInfoWxNum = Utils.findRequiredViewAsType(source, R.id.tv_info_wx_num, "field 'tvInfoWxNum'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not a TextView, so a layout change fails at bind time rather than later.
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_wx, "method 'click'");
    viewRlInfoWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_phone, "method 'click'");
    viewRlInfoPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_pass, "method 'click'");
    viewRlInfoPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    viewBtnLogin = view;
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
    AccountActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoPhoneNum = null;
    target.tvInfoWxNum = null;
    target.tv_pass = null;

    // Removing listeners stops the views, which may outlive this binding, from holding listeners
    // that capture the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewRlInfoWx.setOnClickListener(null);
    viewRlInfoWx = null;
    viewRlInfoPhone.setOnClickListener(null);
    viewRlInfoPhone = null;
    viewRlInfoPass.setOnClickListener(null);
    viewRlInfoPass = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
