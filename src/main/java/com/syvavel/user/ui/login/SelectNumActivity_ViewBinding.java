/*
 * Connects SelectNumActivity's list, index bar and two text fields to views found by id under a
 * root view, casting each to its field type. The back button's click goes through
 * DebouncingOnClickListener to target.click. Utils reports a failure when a required view is
 * missing, and unbind() clears everything again.
 */
package com.syvavel.user.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.ui.myteam.search.CharIndexView;

public class SelectNumActivity_ViewBinding implements Unbinder {
  private SelectNumActivity target;

  private View btnBackView;

  @UiThread
  public SelectNumActivity_ViewBinding(SelectNumActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectNumActivity_ViewBinding(final SelectNumActivity target, View source) {
    this.target = target;

    View view;
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", RecyclerView.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'rv_main'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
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
    SelectNumActivity target = this.target;
    // A second unbind() throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myList = null;
    target.rv_main = null;
    target.tv_index = null;
    target.tv_titel = null;

    // The listener is removed so the button no longer refers to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
