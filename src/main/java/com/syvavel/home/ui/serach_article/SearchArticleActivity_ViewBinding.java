/*
 * Wires SearchArticleActivity's annotated view fields and its Liveclick handler to views found
 * under a root view, and undoes that wiring in unbind. The constructor looks up each required view
 * by id and throws if one is missing or has the wrong type; the message names the field or method
 * involved. It keeps the four clickable views so unbind can detach their listeners. Clicks pass
 * through Butter Knife's debouncing listener before reaching Liveclick. unbind may run only once;
 * a second call throws.
 */
package com.syvavel.home.ui.serach_article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.view.FlowLayout;
import com.syvavel.lib_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  private View tvSousuoView;
  private View btnBackView;
  private View btnSerchView;
  private View btnDelView;

  @UiThread
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    // Searches the activity's window decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    View view;
    // tv_sousuo is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'Liveclick'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", EditText.class);
    tvSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    // Each lookup throws if the id is absent or the view is not of the stated class.
    target.listLive = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'listLive'", RecyclerView.class);
    target.rl_def_view = Utils.findRequiredViewAsType(source, R.id.rl_def_view, "field 'rl_def_view'", LinearLayout.class);
    target.ll_lsjl = Utils.findRequiredViewAsType(source, R.id.ll_lsjl, "field 'll_lsjl'", LinearLayout.class);
    target.fl_remen = Utils.findRequiredViewAsType(source, R.id.fl_remen, "field 'fl_remen'", FlowLayout.class);
    target.im_serch_null = Utils.findRequiredViewAsType(source, R.id.im_serch_null, "field 'im_serch_null'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'Liveclick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serch, "method 'Liveclick'");
    btnSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'Liveclick'");
    btnDelView = view;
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
    SearchArticleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.tvSousuo = null;
    target.listLive = null;
    target.rl_def_view = null;
    target.ll_lsjl = null;
    target.fl_remen = null;
    target.im_serch_null = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from holding the anonymous handlers, which reference
    // the activity.
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSerchView.setOnClickListener(null);
    btnSerchView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
