/*
 * Fills YSHWActivity's list, refresh layout and tv_titel fields and sends taps on btn_back and
 * im_serch to its click method. Neither clickable view is a field on the activity. btnBackView and
 * imSerchView hold them so that unbind can remove their listeners after clearing the three fields.
 */
package com.syvavel.home.ui.yshw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of YSHWActivity by their ids; unbind releases them.
 */
public class YSHWActivity_ViewBinding implements Unbinder {
  private YSHWActivity target;

  private View btnBackView;

  private View imSerchView;

  @UiThread
  public YSHWActivity_ViewBinding(YSHWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSHWActivity_ViewBinding(final YSHWActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds another class there, so the
    // constructor fails on the first mismatch.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // Debouncing drops a repeat tap that arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_serch, "method 'click'");
    imSerchView = view;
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
    YSHWActivity target = this.target;
    // The target is read into a local before the field is nulled, so the rest of unbind can still
    // reach the activity; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_titel = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imSerchView.setOnClickListener(null);
    imSerchView = null;
  }
}
