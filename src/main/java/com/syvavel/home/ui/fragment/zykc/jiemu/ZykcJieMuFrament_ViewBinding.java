/*
 * Binds ZykcJieMuFrament's views from a root view the caller passes in, as no one-argument
 * constructor exists. Several field names differ from their ids, and tv_zj_xj, vv_xj and
 * btn_open_mp3 all forward clicks to the one click method; unbind nulls the nine fields and
 * detaches the three listeners.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of ZykcJieMuFrament by their ids; unbind releases them.
 */
public class ZykcJieMuFrament_ViewBinding implements Unbinder {
  private ZykcJieMuFrament target;

  private View tvZjXjView;

  private View vvXjView;

  private View btnOpenMp3View;

  @UiThread
  public ZykcJieMuFrament_ViewBinding(final ZykcJieMuFrament target, View source) {
    this.target = target;

    View view;
    // Field names do not follow the ids: recyclerView comes from rv_zykc_j, refreshLayout from
    // rl_xj and btnZjOpen from tv_zj_open.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_zykc_j, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv_zykc_j2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_xj, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnZjOpen = Utils.findRequiredViewAsType(source, R.id.tv_zj_open, "field 'btnZjOpen'", TextView.class);
    target.rl_xj_bf = Utils.findRequiredViewAsType(source, R.id.rl_xj_bf, "field 'rl_xj_bf'", RelativeLayout.class);
    target.imZjOpen = Utils.findRequiredViewAsType(source, R.id.iv_zj_open, "field 'imZjOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zj_xj, "field 'tvZjXj' and method 'click'");
    // The view with id tv_zj_xj must be a LinearLayout, or castView throws IllegalStateException.
    target.tvZjXj = Utils.castView(view, R.id.tv_zj_xj, "field 'tvZjXj'", LinearLayout.class);
    tvZjXjView = view;
    // Debounced, so a quick second tap is dropped until the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_xj = Utils.findRequiredViewAsType(source, R.id.ll_xj, "field 'll_xj'", LinearLayout.class);
    // vv_xj binds to the field izZjXj as an ImageView.
    view = Utils.findRequiredView(source, R.id.vv_xj, "field 'izZjXj' and method 'click'");
    target.izZjXj = Utils.castView(view, R.id.vv_xj, "field 'izZjXj'", ImageView.class);
    vvXjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_open_mp3 gets a click handler only, so its view is kept solely in btnOpenMp3View.
    view = Utils.findRequiredView(source, R.id.btn_open_mp3, "method 'click'");
    btnOpenMp3View = view;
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
    ZykcJieMuFrament target = this.target;
    // Guards against a second unbind, since this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;
    target.btnZjOpen = null;
    target.rl_xj_bf = null;
    target.imZjOpen = null;
    target.tvZjXj = null;
    target.ll_xj = null;
    target.izZjXj = null;

    // Listeners are removed after the fields are nulled, using the views held in this binder.
    tvZjXjView.setOnClickListener(null);
    tvZjXjView = null;
    vvXjView.setOnClickListener(null);
    vvXjView = null;
    btnOpenMp3View.setOnClickListener(null);
    btnOpenMp3View = null;
  }
}
