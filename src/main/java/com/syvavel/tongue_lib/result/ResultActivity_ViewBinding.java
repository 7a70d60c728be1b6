/*
 * Binds ResultActivity's fields by id. The constructor finds eight views, including two WebViews
 * and a MyListView, in source and assigns them to the activity's fields, failing if any view is
 * missing or of the wrong type. unbind releases all eight fields and may run only once.
 */
package com.syvavel.tongue_lib.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.tongue_lib.R;
import com.syvavel.tongue_lib.view.MyListView;

/**
 * Connects ResultActivity's fields to views found by id; unbind undoes it.
 */
public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // The window's decor view is the default source, so this constructor must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // the view does not match the given class, so binding stops at the first failure.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.web_1 = Utils.findRequiredViewAsType(source, R.id.btn_sub_call, "field 'web_1'", WebView.class);
    target.web_2 = Utils.findRequiredViewAsType(source, R.id.btn_sub_left, "field 'web_2'", WebView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", MyListView.class);
    target.btn_cs = Utils.findRequiredViewAsType(source, R.id.btn_cs, "field 'btn_cs'", Button.class);
    target.btn_add_image = Utils.findRequiredViewAsType(source, R.id.btn_add_image, "field 'btn_add_image'", ImageView.class);
    target.btn_fk = Utils.findRequiredViewAsType(source, R.id.btn_fk, "field 'btn_fk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the activity object is still
    // referenced.
    target.btnBack = null;
    target.tvName = null;
    target.web_1 = null;
    target.web_2 = null;
    target.myList = null;
    target.btn_cs = null;
    target.btn_add_image = null;
    target.btn_fk = null;
  }
}
