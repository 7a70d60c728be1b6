/*
 * Fills six view fields of MusicListActivity and wires v_finish, btn_sx_list and tv_finish to its
 * single click method. The activity's click must branch on the clicked view, since all three
 * listeners pass it through unchanged. Each listening view is also kept here, so unbind can drop
 * the listeners that reference the activity after it clears the fields.
 */
package com.syvavel.home.ui.music_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of MusicListActivity by their ids; unbind releases them.
 */
public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  private View vFinishView;

  private View btnSxListView;

  private View tvFinishView;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.ivSx = Utils.findRequiredViewAsType(source, R.id.iv_sx, "field 'ivSx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_finish, "field 'v_finish' and method 'click'");
    target.v_finish = view;
    vFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // findRequiredView fetches the view untyped for the listener. castView then checks that it is
    // a RelativeLayout before it is stored in btnSxList.
    view = Utils.findRequiredView(source, R.id.btn_sx_list, "field 'btnSxList' and method 'click'");
    target.btnSxList = Utils.castView(view, R.id.btn_sx_list, "field 'btnSxList'", RelativeLayout.class);
    btnSxListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'click'");
    tvFinishView = view;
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
    MusicListActivity target = this.target;
    // A second unbind throws here before touching any view, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSx = null;
    target.ivSx = null;
    target.v_finish = null;
    target.btnSxList = null;
    target.refreshLayout = null;

    // Each listener must be removed because the anonymous listener captures target and would keep
    // the activity reachable from its views.
    vFinishView.setOnClickListener(null);
    vFinishView = null;
    btnSxListView.setOnClickListener(null);
    btnSxListView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
