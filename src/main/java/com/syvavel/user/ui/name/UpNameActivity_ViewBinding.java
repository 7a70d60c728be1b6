/*
 * Binds UpNameActivity's name input and title text as fields. It also attaches debouncing click
 * listeners to the back, clear and submit views, none of which has a field of its own, and each
 * listener forwards to target.click. Those three views are held in this class only so that unbind
 * can remove their listeners.
 */
package com.syvavel.user.ui.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds UpNameActivity's view fields and routes its clicks to target.click.
 */
public class UpNameActivity_ViewBinding implements Unbinder {
  private UpNameActivity target;

  private View viewBtnBack;

  private View viewImInfoNameClear;

  private View viewBtnInfoNameSub;

  @UiThread
  public UpNameActivity_ViewBinding(UpNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpNameActivity_ViewBinding(final UpNameActivity target, View source) {
    this.target = target;

    View view;
    target.edInfoName = Utils.findRequiredViewAsType(source, R.id.ed_info_name, "field 'edInfoName'", EditText.class);
    target.tvInfoNameTitel = Utils.findRequiredViewAsType(source, R.id.tv_info_name_titel, "field 'tvInfoNameTitel'", TextView.class);
    // The description names only the method because the activity keeps no field for this view; a
    // missing view still makes the binding fail.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so click must switch on its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_info_name_clear, "method 'click'");
    viewImInfoNameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_name_sub, "method 'click'");
    viewBtnInfoNameSub = view;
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
    UpNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edInfoName = null;
    target.tvInfoNameTitel = null;

    // Fields are cleared first and listeners second, so no click reaches the activity after unbind
    // returns.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewImInfoNameClear.setOnClickListener(null);
    viewImInfoNameClear = null;
    viewBtnInfoNameSub.setOnClickListener(null);
    viewBtnInfoNameSub = null;
  }
}
