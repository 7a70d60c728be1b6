/*
 * Connects a detail screen's views to fields of YSHWDetailActivity and routes seven of its views'
 * clicks to that activity's click method, using Butter Knife's Unbinder contract. The constructor
 * looks up each view by id under a root view, stores it in the activity, and keeps its own
 * references to every view that gets a listener. unbind reverses this: it nulls the activity's
 * view fields, removes the listeners and forgets those views. It is meant to be called once; a
 * second call throws.
 */
package com.syvavel.home.ui.yshw_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.lib_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YSHWDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here marks bindings as already
   * released.
   */
  private YSHWDetailActivity target;

  /**
   * Kept only so unbind can detach each listener; btnBackView and imShareView have no matching
   * activity field, so these are their only references.
   */
  private View btnEditPlView;
  private View vShowView;
  private View btnMusicScView;
  private View btnMusicPlView;
  private View imKfView;
  private View btnBackView;
  private View imShareView;

  @UiThread
  public YSHWDetailActivity_ViewBinding(YSHWDetailActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views once the
    // activity's content has been set; earlier, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSHWDetailActivity_ViewBinding(final YSHWDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, then cast for the
    // field and given a listener.
    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NoScrollWebView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tPl = Utils.findRequiredViewAsType(source, R.id.t_pl, "field 'tPl'", TextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.btn_edit_pl, "field 'btnEditPl' and method 'click'");
    target.btnEditPl = Utils.castView(view, R.id.btn_edit_pl, "field 'btnEditPl'", TextView.class);
    btnEditPlView = view;
    // Every listener in this class forwards to the same target.click(v), so that method must tell
    // the views apart by v, for example by its id; the debouncing base class drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etLy = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'etLy'", EditText.class);
    target.tvMyLy = Utils.findRequiredViewAsType(source, R.id.tv_my_ly, "field 'tvMyLy'", TextView.class);
    target.imIsSc = Utils.findRequiredViewAsType(source, R.id.im_is_sc, "field 'imIsSc'", ImageView.class);
    target.tvScNum = Utils.findRequiredViewAsType(source, R.id.tv_sc_num, "field 'tvScNum'", TextView.class);
    target.tv_bq = Utils.findRequiredViewAsType(source, R.id.tv_bq, "field 'tv_bq'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.bottom_bg = Utils.findRequiredViewAsType(source, R.id.bottom_bg, "field 'bottom_bg'", RelativeLayout.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", ScrollView.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
    target.v_show = view;
    vShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_music_sc, "field 'btn_music_sc' and method 'click'");
    target.btn_music_sc = Utils.castView(view, R.id.btn_music_sc, "field 'btn_music_sc'", RelativeLayout.class);
    btnMusicScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_pl, "field 'btn_music_pl' and method 'click'");
    target.btn_music_pl = Utils.castView(view, R.id.btn_music_pl, "field 'btn_music_pl'", RelativeLayout.class);
    btnMusicPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Both are plain lookups with no click handling, unlike the views bound through
    // findRequiredView.
    target.my_list_view = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'my_list_view'", ListView.class);
    target.ll_tui_grop = Utils.findRequiredViewAsType(source, R.id.ll_tui_grop, "field 'll_tui_grop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_kf, "field 'im_kf' and method 'click'");
    target.im_kf = Utils.castView(view, R.id.im_kf, "field 'im_kf'", ImageView.class);
    imKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Only the click is bound here; the activity gets no field for this view, so its description
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Like btn_back, bound solely for its click and tracked only through imShareView.
    view = Utils.findRequiredView(source, R.id.im_share, "method 'click'");
    imShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YSHWDetailActivity target = this.target;
    // Detects a repeated unbind: the first call nulls target, so any later call fails here instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it holding views that belong to a torn-down layout.
    target.webView = null;
    target.tvTitel = null;
    target.tPl = null;
    target.tvPlNum = null;
    target.btnEditPl = null;
    target.recyclerView = null;
    target.etLy = null;
    target.tvMyLy = null;
    target.imIsSc = null;
    target.tvScNum = null;
    target.tv_bq = null;
    target.tv_time = null;
    target.refreshLayout = null;
    target.iv_loaing = null;
    target.ll_bg = null;
    target.bottom_bg = null;
    target.myScroll = null;
    target.v_show = null;
    target.btn_send = null;
    target.btn_music_sc = null;
    target.btn_music_pl = null;
    target.my_list_view = null;
    target.ll_tui_grop = null;
    target.im_kf = null;

    // Each anonymous listener captures the activity, so removing it from its view drops that
    // reference; the local view fields are then nulled so this object holds no views either.
    btnEditPlView.setOnClickListener(null);
    btnEditPlView = null;
    vShowView.setOnClickListener(null);
    vShowView = null;
    btnMusicScView.setOnClickListener(null);
    btnMusicScView = null;
    btnMusicPlView.setOnClickListener(null);
    btnMusicPlView = null;
    imKfView.setOnClickListener(null);
    imKfView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imShareView.setOnClickListener(null);
    imShareView = null;
  }
}
