/*
 * Connects SearchCourseActivity's fields and its click handler to the layout's views, found by id
 * under a root view. Clicks on tv_sousuo, btn_back, btn_serch and btn_del are routed to Liveclick
 * through debouncing listeners, which filter out rapid repeat taps. Those four views are kept so
 * unbind can detach their listeners. unbind nulls every bound field and listener and works once
 * per binding.
 */
package com.syvavel.home.ui.search_course;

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

public class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  private View tvSousuoView;
  private View btnBackView;
  private View btnSerchView;
  private View btnDelView;

  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'Liveclick'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", EditText.class);
    tvSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    // Each lookup is cast to its field's type, so a view of another type also fails with the field
    // named.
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
    SearchCourseActivity target = this.target;
    // target is cleared before anything else, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSousuo = null;
    target.listLive = null;
    target.rl_def_view = null;
    target.ll_lsjl = null;
    target.fl_remen = null;
    target.im_serch_null = null;
    target.refreshLayout = null;

    // Removes the listeners so these views no longer hold callbacks that reach the activity.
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
