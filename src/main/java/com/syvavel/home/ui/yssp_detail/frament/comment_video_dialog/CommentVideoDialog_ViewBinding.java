/*
 * Binds CommentVideoDialog's fields to views in its layout and sends clicks on four views to its
 * click method. The one-argument constructor searches the dialog window's decor view. Each
 * listener is a ButterKnife DebouncingOnClickListener, and every view that gets one is kept in a
 * field so unbind can remove it. unbind works once; a second call throws IllegalStateException.
 */
package com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog;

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

public class CommentVideoDialog_ViewBinding implements Unbinder {
  private CommentVideoDialog target;

  private View vShowClickTarget;

  private View tvPlDelClickTarget;

  private View vFinishClickTarget;

  private View btnBackClickTarget;

  @UiThread
  public CommentVideoDialog_ViewBinding(CommentVideoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentVideoDialog_ViewBinding(final CommentVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type, so a layout change fails here at construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_ly_grop = Utils.findRequiredViewAsType(source, R.id.rl_ly_grop, "field 'rl_ly_grop'", RelativeLayout.class);
    target.et_ly = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'et_ly'", EditText.class);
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
    // The same view is kept uncast in tvPlDelClickTarget for removing its listener later.
    target.tv_pl_del = Utils.castView(view, R.id.tv_pl_del, "field 'tv_pl_del'", TextView.class);
    tvPlDelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = view;
    vFinishClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_back has no matching field, only a click route, so only its listener holder is stored
    // and unbind nulls no field for it.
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
    CommentVideoDialog target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rl_ly_grop = null;
    target.et_ly = null;
    target.v_show = null;
    target.btn_send = null;
    target.tv_pl_del = null;
    target.v_finish = null;

    // Removing the listeners stops the views from calling into the dialog after unbinding.
    vShowClickTarget.setOnClickListener(null);
    vShowClickTarget = null;
    tvPlDelClickTarget.setOnClickListener(null);
    tvPlDelClickTarget = null;
    vFinishClickTarget.setOnClickListener(null);
    vFinishClickTarget = null;
    btnBackClickTarget.setOnClickListener(null);
    btnBackClickTarget = null;
  }
}
