/*
 * Connects a HomeFrament instance to the views in its inflated layout, routes clicks on five of
 * those views to its Liveclick method, and undoes all of this on unbind. The constructor looks up
 * each required view by resource id in source, casts it to the field's type and stores it on
 * target. A missing id or a wrong type makes the lookup throw, and the message names the field.
 * Clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run only once, and afterwards nothing here refers to target or to any
 * view.
 */
package com.syvavel.home.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFrament_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private HomeFrament target;

  /**
   * The five clickable views are stored only so unbind can remove their listeners; each listener
   * captures target, so clearing them releases the fragment.
   */
  private View btnMsView;
  private View imDelMsView;
  private View ivNullView;
  private View btnSerchView;
  private View llZuJiView;

  @UiThread
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.head_search_rr, "field 'searchView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imSousuo = Utils.findRequiredViewAsType(source, R.id.im_sousuo, "field 'imSousuo'", ImageView.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    target.imSao = Utils.findRequiredViewAsType(source, R.id.im_sao, "field 'imSao'", ImageView.class);
    // The plain lookup comes before the cast because the same view serves both the field and the
    // listener; the description names both uses, so an error message points to each.
    view = Utils.findRequiredView(source, R.id.btn_ms, "field 'btn_ms' and method 'Liveclick'");
    target.btn_ms = Utils.castView(view, R.id.btn_ms, "field 'btn_ms'", ImageView.class);
    btnMsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches Liveclick once; Liveclick receives the tapped view and can tell the five sources
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_del_ms, "field 'im_del_ms' and method 'Liveclick'");
    target.im_del_ms = Utils.castView(view, R.id.im_del_ms, "field 'im_del_ms'", ImageView.class);
    imDelMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    target.ll_grop_ms = Utils.findRequiredViewAsType(source, R.id.ll_grop_ms, "field 'll_grop_ms'", LinearLayout.class);
    // Bound without a type argument, so rl_top stays a plain View.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_null, "field 'iv_null' and method 'Liveclick'");
    target.iv_null = Utils.castView(view, R.id.iv_null, "field 'iv_null'", ImageView.class);
    ivNullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serch, "field 'btn_serch' and method 'Liveclick'");
    target.btn_serch = Utils.castView(view, R.id.btn_serch, "field 'btn_serch'", RelativeLayout.class);
    btnSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    target.rl_ly_grop = Utils.findRequiredViewAsType(source, R.id.rl_ly_grop, "field 'rl_ly_grop'", RelativeLayout.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", HorizontalScrollView.class);
    target.tv_his = Utils.findRequiredViewAsType(source, R.id.tv_his, "field 'tv_his'", TextView.class);
    // ll_zu_ji has no field on target; it is looked up only to attach the click handler, yet a
    // layout without this id still makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.ll_zu_ji, "method 'Liveclick'");
    llZuJiView = view;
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
    HomeFrament target = this.target;
    // A second unbind call throws instead of passing quietly, since target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before anything else, so the guard above rejects any later call.
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.imSousuo = null;
    target.tvSousuo = null;
    target.imSao = null;
    target.btn_ms = null;
    target.im_del_ms = null;
    target.ll_grop_ms = null;
    target.rl_top = null;
    target.iv_loaing = null;
    target.iv_null = null;
    target.btn_serch = null;
    target.rl_ly_grop = null;
    target.ll_grop = null;
    target.my_scroll = null;
    target.tv_his = null;

    // Listeners are removed before the view references are dropped; each anonymous listener holds
    // the fragment, so a view that outlives the fragment would otherwise keep it reachable.
    btnMsView.setOnClickListener(null);
    btnMsView = null;
    imDelMsView.setOnClickListener(null);
    imDelMsView = null;
    ivNullView.setOnClickListener(null);
    ivNullView = null;
    btnSerchView.setOnClickListener(null);
    btnSerchView = null;
    llZuJiView.setOnClickListener(null);
    llZuJiView = null;
  }
}
