/*
 * Binds CommentWZActivity's views the same way: lookups run against the source tree in constructor
 * order, and v_show, tv_pl_del and btn_back forward clicks to the activity's click method. After
 * unbind the fields are null and the listeners gone, and a second call throws.
 */
package com.syvavel.home.ui.comment_wz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of CommentWZActivity by their ids; unbind releases them.
 */
public class CommentWZActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommentWZActivity target;

  private View vShowView;

  private View tvPlDelView;

  private View btnBackView;

  @UiThread
  public CommentWZActivity_ViewBinding(CommentWZActivity target) {
    // Without a given root, ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentWZActivity_ViewBinding(final CommentWZActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept both in the activity field and in vShowView, because unbind clears the field before it
    // removes the listener.
    view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
    target.v_show = view;
    vShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_ly_grop = Utils.findRequiredViewAsType(source, R.id.rl_ly_grop, "field 'rl_ly_grop'", RelativeLayout.class);
    target.et_ly = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'et_ly'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pl_del, "field 'tv_pl_del' and method 'click'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.tv_pl_del = Utils.castView(view, R.id.tv_pl_del, "field 'tv_pl_del'", TextView.class);
    tvPlDelView = view;
    // Debouncing ignores repeated taps arriving before the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only a click method is bound for btn_back; the activity gets no field for it.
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
    CommentWZActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.v_show = null;
    target.rl_ly_grop = null;
    target.et_ly = null;
    target.btn_send = null;
    target.tv_pl_del = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    vShowView.setOnClickListener(null);
    vShowView = null;
    tvPlDelView.setOnClickListener(null);
    tvPlDelView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
