/*
 * Binds the search screen's views to the activity's fields and routes clicks on the search box and
 * on the back, search and delete controls to a single handler, Liveclick. The constructor looks up
 * each required view by id, checks its type and stores it on the target. The four clickable views
 * are also kept here so that unbind can detach their listeners. unbind may run only once after
 * binding: it clears the target's fields and the listeners, and a second call throws.
 */
package com.syvavel.shop.ui.serch_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.view.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SerchShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that the bindings were already
   * cleared.
   */
  private SerchShopActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_sousuo view; the next three
   * fields do the same for the back, search and delete views.
   */
  private View view2131493663;

  private View view2131492936;

  private View view2131492990;

  private View view2131492948;

  @UiThread
  public SerchShopActivity_ViewBinding(SerchShopActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // content, so setContentView must already have run or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerchShopActivity_ViewBinding(final SerchShopActivity target, View source) {
    this.target = target;

    View view;
    // This view is both the tvSousuo field and a click source; findRequiredView throws if the id
    // is absent, and castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'Liveclick'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", EditText.class);
    view2131493663 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls Liveclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    target.listLive = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'listLive'", RecyclerView.class);
    target.rl_def_view = Utils.findRequiredViewAsType(source, R.id.rl_def_view, "field 'rl_def_view'", LinearLayout.class);
    target.ll_lsjl = Utils.findRequiredViewAsType(source, R.id.ll_lsjl, "field 'll_lsjl'", LinearLayout.class);
    target.fl_remen = Utils.findRequiredViewAsType(source, R.id.fl_remen, "field 'fl_remen'", FlowLayout.class);
    target.im_serch_null = Utils.findRequiredViewAsType(source, R.id.im_serch_null, "field 'im_serch_null'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    // The back, search and delete views get no field, only a listener, so Liveclick has to tell
    // all four sources apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'Liveclick'");
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serch, "method 'Liveclick'");
    view2131492990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'Liveclick'");
    view2131492948 = view;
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
    SerchShopActivity target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSousuo = null;
    target.listLive = null;
    target.rl_def_view = null;
    target.ll_lsjl = null;
    target.fl_remen = null;
    target.im_serch_null = null;
    target.refreshLayout = null;
    target.iv_loaing = null;
    target.tv_titel = null;
    target.ll_grop = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131493663.setOnClickListener(null);
    view2131493663 = null;
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
    view2131492990.setOnClickListener(null);
    view2131492990 = null;
    view2131492948.setOnClickListener(null);
    view2131492948 = null;
  }
}
