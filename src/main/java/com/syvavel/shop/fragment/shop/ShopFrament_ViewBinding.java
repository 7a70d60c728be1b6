/*
 * Binds the views of a ShopFrament layout to the fragment's fields and sends taps on six of them
 * to its click method. The constructor looks up each view in source by id and assigns it to a
 * field of target. The clickable views get a DebouncingOnClickListener that calls target.click.
 * Those clickable views are also kept in fields of this binding so that unbind can detach their
 * listeners later. unbind must be called once, after construction, and a second call throws.
 */
package com.syvavel.shop.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.shop.R;

public class ShopFrament_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is how a repeated unbind is detected.
   */
  private ShopFrament target;

  /**
   * These views are held only so unbind can remove their listeners. rl_btn_grop, btn_gwc2 and
   * btn_serch have no field on target, so these references are the only way to reach them.
   */
  private View btnKfView;

  private View btnMsView;

  private View imDelMsView;

  private View rlBtnGropView;

  private View btnGwc2View;

  private View btnSerchView;

  @UiThread
  public ShopFrament_ViewBinding(final ShopFrament target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type. The quoted text
    // names the field in that error.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", LinearLayout.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    target.imSousuo = Utils.findRequiredViewAsType(source, R.id.im_sousuo, "field 'imSousuo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.btn_back2 = Utils.findRequiredViewAsType(source, R.id.btn_back2, "field 'btn_back2'", TextView.class);
    // Looked up first as a plain View because the same view gets both a field and a listener.
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_kf, "field 'btn_kf' and method 'click'");
    target.btn_kf = Utils.castView(view, R.id.btn_kf, "field 'btn_kf'", ImageView.class);
    btnKfView = view;
    // The debouncing listener drops further taps until the main thread runs a posted reset, so a
    // quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.click, so that method has to tell the views
        // apart, for example by their id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ms, "field 'btn_ms' and method 'click'");
    target.btn_ms = Utils.castView(view, R.id.btn_ms, "field 'btn_ms'", ImageView.class);
    btnMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_grop_ms = Utils.findRequiredViewAsType(source, R.id.ll_grop_ms, "field 'll_grop_ms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_del_ms, "field 'im_del_ms' and method 'click'");
    target.im_del_ms = Utils.castView(view, R.id.im_del_ms, "field 'im_del_ms'", ImageView.class);
    imDelMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.head_search_rr = Utils.findRequiredViewAsType(source, R.id.head_search_rr, "field 'head_search_rr'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", View.class);
    // Bound for its click only, with no matching field on target.
    view = Utils.findRequiredView(source, R.id.rl_btn_grop, "method 'click'");
    rlBtnGropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gwc2, "method 'click'");
    btnGwc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serch, "method 'click'");
    btnSerchView = view;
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
    ShopFrament target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to its views once its layout is
    // gone.
    target.rl_head = null;
    target.tvSousuo = null;
    target.imSousuo = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btn_back = null;
    target.btn_back2 = null;
    target.btn_kf = null;
    target.btn_ms = null;
    target.ll_grop_ms = null;
    target.im_del_ms = null;
    target.head_search_rr = null;
    target.rl_top = null;

    // Removing each listener releases the anonymous class that captures target, so the views no
    // longer keep the fragment reachable.
    btnKfView.setOnClickListener(null);
    btnKfView = null;
    btnMsView.setOnClickListener(null);
    btnMsView = null;
    imDelMsView.setOnClickListener(null);
    imDelMsView = null;
    rlBtnGropView.setOnClickListener(null);
    rlBtnGropView = null;
    btnGwc2View.setOnClickListener(null);
    btnGwc2View = null;
    btnSerchView.setOnClickListener(null);
    btnSerchView = null;
  }
}
