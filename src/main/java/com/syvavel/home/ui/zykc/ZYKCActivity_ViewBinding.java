/*
 * Binds three views of ZYKCActivity by id and wires the back and search buttons to the activity's
 * click method, passing the tapped view. unbind nulls the fields and detaches both listeners. The
 * two button views are kept in this object only so unbind can reach them.
 */
package com.syvavel.home.ui.zykc;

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
 * Binds the views and clicks of ZYKCActivity by their ids; unbind releases them.
 */
public class ZYKCActivity_ViewBinding implements Unbinder {
  private ZYKCActivity target;

  private View btnBackView;

  private View imSerchView;

  @UiThread
  public ZYKCActivity_ViewBinding(ZYKCActivity target) {
    // Using the decor view as root searches the whole window, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYKCActivity_ViewBinding(final ZYKCActivity target, View source) {
    this.target = target;

    View view;
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names the method, so a missing id reports that the click binding failed
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted on the main thread
    // has run, so a quick double tap calls click once.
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
    ZYKCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titel = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the unbound activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imSerchView.setOnClickListener(null);
    imSerchView = null;
  }
}
