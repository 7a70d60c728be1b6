/*
 * Fills MZBTActivity's back button, title, list and refresh layout fields and sends back-button
 * taps to its click method. Only the back button listens, so btnBackView is the one view that
 * unbind must detach. unbind clears the fields first, then that listener.
 */
package com.syvavel.home.ui.mzbt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of MZBTActivity by their ids; unbind releases them.
 */
public class MZBTActivity_ViewBinding implements Unbinder {
  private MZBTActivity target;

  private View btnBackView;

  @UiThread
  public MZBTActivity_ViewBinding(MZBTActivity target) {
    // Needs the activity's content view set beforehand, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MZBTActivity_ViewBinding(final MZBTActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source. It is found untyped once and cast
    // afterwards, so the field and the listener use the same view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MZBTActivity target = this.target;
    // Nulling target before clearing the fields makes unbind work once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitel = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
