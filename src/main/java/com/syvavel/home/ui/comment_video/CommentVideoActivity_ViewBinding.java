/*
 * Binds CommentVideoActivity's views and click handlers from its layout. Each field is looked up
 * by id in the source view. v_show, tv_pl_del and btn_back pass their taps to the activity's click
 * method through debouncing listeners. The one-argument constructor uses the window's decor view
 * as the root. unbind can run only once.
 */
package com.syvavel.home.ui.comment_video;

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

import com.syvavel.lib_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CommentVideoActivity target;

  /**
   * Click views are kept only so unbind can remove their listeners.
   */
  private View vShowClickTarget;

  private View tvPlDelClickTarget;

  private View btnBackClickTarget;

  @UiThread
  public CommentVideoActivity_ViewBinding(CommentVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentVideoActivity_ViewBinding(final CommentVideoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, so a layout without
    // one of these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_ly_grop = Utils.findRequiredViewAsType(source, R.id.rl_ly_grop, "field 'rl_ly_grop'", RelativeLayout.class);
    target.et_ly = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'et_ly'", EditText.class);
    // v_show is stored both as a field and as a click target, because it is used both ways.
    view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
    target.v_show = view;
    vShowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pl_del, "field 'tv_pl_del' and method 'click'");
    target.tv_pl_del = Utils.castView(view, R.id.tv_pl_del, "field 'tv_pl_del'", TextView.class);
    tvPlDelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_back has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackClickTarget = view;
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
    CommentVideoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_ly_grop = null;
    target.et_ly = null;
    target.v_show = null;
    target.btn_send = null;
    target.tv_pl_del = null;

    // Removing the listeners stops the views from calling back into the activity once the bindings
    // are cleared.
    vShowClickTarget.setOnClickListener(null);
    vShowClickTarget = null;
    tvPlDelClickTarget.setOnClickListener(null);
    tvPlDelClickTarget = null;
    btnBackClickTarget.setOnClickListener(null);
    btnBackClickTarget = null;
  }
}
