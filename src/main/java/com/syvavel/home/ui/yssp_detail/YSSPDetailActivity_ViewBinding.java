/*
 * Fills twenty-five view fields of YSSPDetailActivity, from the video player and comment input to
 * counters and the bottom bar, and sends taps on seven views to its single click method. Six of
 * those seven are also fields; each is found once untyped and then cast, so the field and the
 * listener share one view, while btn_back only listens. The seven View fields of this class keep
 * the listening views for unbind. unbind nulls target, clears every field in binding order and
 * then removes each listener.
 */
package com.syvavel.home.ui.yssp_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.home.view.NestedScrollView;
import com.syvavel.home.view.VerticalViewPager;
import com.syvavel.lib_home.R;
import com.syvavel.shop.view.MyListView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Binds the views and clicks of YSSPDetailActivity by their ids; unbind releases them.
 */
public class YSSPDetailActivity_ViewBinding implements Unbinder {
  private YSSPDetailActivity target;

  private View view2131493047;

  private View view2131492947;

  private View view2131492927;

  private View view2131492945;

  private View view2131493372;

  private View view2131493308;

  private View view2131492921;

  @UiThread
  public YSSPDetailActivity_ViewBinding(YSSPDetailActivity target) {
    // Searches the window's decor view, so setContentView must have run; otherwise the first
    // lookup, tv_left, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSSPDetailActivity_ViewBinding(final YSSPDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and stop at the first id that is missing or of another class, so
    // one bad id leaves every later field unset.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMyLy = Utils.findRequiredViewAsType(source, R.id.tv_my_ly, "field 'tvMyLy'", TextView.class);
    // btn_send is bound below only as a field, with no listener, unlike the other buttons. Any
    // send handling therefore has to be set up by the activity.
    target.etLy = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'etLy'", EditText.class);
    // The view is found untyped first so that one instance serves both the im_shaper field, after
    // castView checks it is an ImageView, and the click listener.
    view = Utils.findRequiredView(source, R.id.im_shaper, "field 'im_shaper' and method 'click'");
    target.im_shaper = Utils.castView(view, R.id.im_shaper, "field 'im_shaper'", ImageView.class);
    view2131493047 = view;
    // Every listener forwards the clicked view unchanged, so click must branch on it, for example
    // on its id, to tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_music_sc, "field 'btn_music_sc' and method 'click'");
    // castView throws if btn_music_sc is not a RelativeLayout, naming the field in the message.
    target.btn_music_sc = Utils.castView(view, R.id.btn_music_sc, "field 'btn_music_sc'", RelativeLayout.class);
    view2131492947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.imIsSc = Utils.findRequiredViewAsType(source, R.id.im_is_sc, "field 'imIsSc'", ImageView.class);
    target.bottom_bg = Utils.findRequiredViewAsType(source, R.id.bottom_bg, "field 'bottom_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_pl, "field 'btnEditPl' and method 'click'");
    target.btnEditPl = Utils.castView(view, R.id.btn_edit_pl, "field 'btnEditPl'", TextView.class);
    view2131492927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_pl, "field 'btn_music_pl' and method 'click'");
    target.btn_music_pl = Utils.castView(view, R.id.btn_music_pl, "field 'btn_music_pl'", RelativeLayout.class);
    view2131492945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // v_show is stored as a plain View, so any class passes and no cast is done.
    view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
    target.v_show = view;
    view2131493372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tPl = Utils.findRequiredViewAsType(source, R.id.t_pl, "field 'tPl'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jx, "field 'tv_jx' and method 'click'");
    target.tv_jx = Utils.castView(view, R.id.tv_jx, "field 'tv_jx'", TextView.class);
    view2131493308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvScNum = Utils.findRequiredViewAsType(source, R.id.tv_sc_num, "field 'tvScNum'", TextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    target.tv_titel3 = Utils.findRequiredViewAsType(source, R.id.tv_titel3, "field 'tv_titel3'", TextView.class);
    target.tvTitel2 = Utils.findRequiredViewAsType(source, R.id.tv_titel2, "field 'tvTitel2'", TextView.class);
    // myScroll, vp and myListView use the app's own NestedScrollView, VerticalViewPager and
    // MyListView classes. The views under those ids must be those classes or their subclasses, or
    // the lookup throws.
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", NestedScrollView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", VerticalViewPager.class);
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", MyListView.class);
    // btn_back only gets a listener, so its view lives only in view2131492921.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view2131492921 = view;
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
    YSSPDetailActivity target = this.target;
    // target is copied to a local before being nulled, so this call can still clear the activity's
    // fields while a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are detached, and all 25 go, including the player. Any
    // later use of them in the activity meets null.
    target.tvLeft = null;
    target.tvTitel = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvMyLy = null;
    target.etLy = null;
    target.im_shaper = null;
    target.btn_send = null;
    target.btn_music_sc = null;
    target.imIsSc = null;
    target.bottom_bg = null;
    target.btnEditPl = null;
    target.btn_music_pl = null;
    target.v_show = null;
    target.tPl = null;
    target.tvNum = null;
    target.tv_jx = null;
    target.tvScNum = null;
    target.tvPlNum = null;
    target.tv_titel3 = null;
    target.tvTitel2 = null;
    target.myScroll = null;
    target.vp = null;
    target.mNiceVideoPlayer = null;
    target.myListView = null;

    // Each listener captures target, so detaching all seven lets the activity be released even if
    // a view outlives it.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131492947.setOnClickListener(null);
    view2131492947 = null;
    view2131492927.setOnClickListener(null);
    view2131492927 = null;
    view2131492945.setOnClickListener(null);
    view2131492945 = null;
    view2131493372.setOnClickListener(null);
    view2131493372 = null;
    view2131493308.setOnClickListener(null);
    view2131493308 = null;
    view2131492921.setOnClickListener(null);
    view2131492921 = null;
  }
}
