/*
 * A ButterKnife binder for UpPassActivity. The constructor looks up each required view in source
 * by id and assigns it into the activity's fields. It also routes both buttons to target.click
 * through debouncing listeners. unbind reverses this by clearing the fields, detaching the
 * listeners and dropping the held references.
 */
package com.syvavel.user.ui.uppassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

public class UpPassActivity_ViewBinding implements Unbinder {
  private UpPassActivity target;

  private View btnBackView;

  private View btnLoginView;

  @UiThread
  public UpPassActivity_ViewBinding(UpPassActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpPassActivity_ViewBinding(final UpPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name is used in that error message.
    target.tvLodePass = Utils.findRequiredViewAsType(source, R.id.tv_lode_pass, "field 'tvLodePass'", EditText.class);
    target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_new_pass, "field 'tvNewPass'", EditText.class);
    target.rl_load = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rl_load'", RelativeLayout.class);
    target.tvNewPass2 = Utils.findRequiredViewAsType(source, R.id.tv_new_pass2, "field 'tvNewPass2'", EditText.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpPassActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLodePass = null;
    target.tvNewPass = null;
    target.rl_load = null;
    target.tvNewPass2 = null;
    target.tv_titel = null;

    // The listeners are detached so the views no longer keep the activity reachable through the
    // anonymous click handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
