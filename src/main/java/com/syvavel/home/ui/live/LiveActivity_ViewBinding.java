/*
 * Connects LiveActivity's annotated fields to views found under a root view and sends clicks on
 * iv_anni, btn_back and im_share to Liveclick. Each listener is ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.syvavel.home.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View viewIvAnni;
  private View viewBtnBack;
  private View viewImShare;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // The one-argument form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitel = Utils.findRequiredViewAsType(source, R.id.tv_head_titel, "field 'tvHeadTitel'", TextView.class);
    target.listLive = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'listLive'", RecyclerView.class);
    // iv_anni is both a field and a click source, so it is found once, then cast to LinearLayout
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_anni, "field 'iv_anni' and method 'Liveclick'");
    target.iv_anni = Utils.castView(view, R.id.iv_anni, "field 'iv_anni'", LinearLayout.class);
    viewIvAnni = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    target.tv_titel2 = Utils.findRequiredViewAsType(source, R.id.tv_titel2, "field 'tv_titel2'", TextView.class);
    // rl_top is kept as a plain View, so no cast is needed.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'Liveclick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "method 'Liveclick'");
    viewImShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitel = null;
    target.listLive = null;
    target.iv_anni = null;
    target.tv_titel2 = null;
    target.rl_top = null;

    // Listeners are removed from the saved views so later clicks no longer reach the activity.
    viewIvAnni.setOnClickListener(null);
    viewIvAnni = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewImShare.setOnClickListener(null);
    viewImShare = null;
  }
}
