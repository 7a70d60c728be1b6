/*
 * Connects the old-phone screen's views to the activity by filling five fields from the tree and
 * giving the back and send buttons the activity's click(View) handler. For those two buttons one
 * lookup serves both the field and the listener. The view is also kept here so unbind() can remove
 * the listener. unbind() clears the fields, then the listeners, and may run only once.
 */
package com.syvavel.user.ui.up_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.view.TimeButton;

/**
 * Binds UpOldPhoneActivity's view fields and routes its clicks to target.click.
 */
public class UpOldPhoneActivity_ViewBinding implements Unbinder {
  private UpOldPhoneActivity target;

  private View viewBtnBack;

  private View viewBtnSend;

  @UiThread
  public UpOldPhoneActivity_ViewBinding(UpOldPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpOldPhoneActivity_ViewBinding(final UpOldPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an absent id reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    // castView checks that the found view is an ImageView, so a different widget under this id
    // fails here rather than at first use.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btnReggis = Utils.findRequiredViewAsType(source, R.id.btn_reggis, "field 'btnReggis'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'click'");
    // The send button must be the app's TimeButton, not a plain Button.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TimeButton.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpOldPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnReggis = null;
    target.btnSend = null;
    target.etSms = null;
    target.tvSend = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
