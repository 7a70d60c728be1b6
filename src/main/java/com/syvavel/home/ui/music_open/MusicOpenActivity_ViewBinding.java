/*
 * Connects the views of a MusicOpenActivity layout to the activity's fields and sends their taps
 * to the activity's single click handler, then undoes all of that on unbind. The constructor looks
 * up each view by resource id under a root view, casts it to the declared widget type and stores
 * it on the activity. For tappable views it also keeps its own reference and installs a debouncing
 * listener that forwards to target.click. unbind must run at most once, after construction: it
 * clears the activity's fields first, then detaches every listener it installed and drops its own
 * view references.
 */
package com.syvavel.home.ui.music_open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicOpenActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views and click callbacks. The constructor sets it and unbind
   * nulls it, which is how a second unbind is detected.
   */
  private MusicOpenActivity target;

  /**
   * Each private View field below holds one view that got a click listener, so unbind can later
   * detach that listener. Views bound only as activity fields are not kept here.
   */
  private View imHeadBgView;

  private View btnJianjieView;

  private View btnJiemuView;

  private View btnMusicOpenView;

  private View btnEditPlView;

  private View ivTitelOpenView;

  private View vShowView;

  private View tvErrView;

  private View btnMusicScView;

  private View btnMusicPlView;

  private View btnMuiscSpeedView;

  private View btnMuiscTimeView;

  private View btnMuiscTypeView;

  private View rlWindowGropView;

  private View imShopGgView;

  private View imKfView;

  private View btnBackView;

  private View btnMuiscHtView;

  private View btnMuiscKjView;

  private View btnMuiscListView;

  private View btnMuisicLeftView;

  private View btnMuisicRightView;

  private View imSerchView;

  @UiThread
  public MusicOpenActivity_ViewBinding(MusicOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicOpenActivity_ViewBinding(final MusicOpenActivity target, View source) {
    this.target = target;

    // Reused holder for views that need both a field and a listener, or only a listener.
    View view;
    // The untyped lookup is used here because the same view object is needed twice: once for the
    // cast into the field and once to attach the listener. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.im_head_bg, "field 'imHeadBg' and method 'click'");
    // castView checks the found view against RoundedImageView before assigning, so a mismatch
    // fails instead of storing a wrongly typed view.
    target.imHeadBg = Utils.castView(view, R.id.im_head_bg, "field 'imHeadBg'", RoundedImageView.class);
    // Kept so unbind can remove the listener attached next.
    imHeadBgView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every tappable view in this binding forwards to the same click method with the tapped
        // view as argument, so the activity has to tell the views apart itself, for example by id.
        target.click(clicked);
      }
    });
    // Field-only views use a one-step lookup that finds and casts together. No reference is kept
    // here because there is no listener to remove later.
    target.tvTitelName = Utils.findRequiredViewAsType(source, R.id.tv_titel_name, "field 'tvTitelName'", TextView.class);
    target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekbar'", SeekBar.class);
    target.tvScroll = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'tvScroll'", TextView.class);
    target.myScroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'myScroll'", MyScrollView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // Same pattern as imHeadBg: find the view once, cast it into the field, remember it, and
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_jianjie, "field 'btnJianjie' and method 'click'");
    target.btnJianjie = Utils.castView(view, R.id.btn_jianjie, "field 'btnJianjie'", TextView.class);
    btnJianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiemu, "field 'btnJiemu' and method 'click'");
    target.btnJiemu = Utils.castView(view, R.id.btn_jiemu, "field 'btnJiemu'", TextView.class);
    btnJiemuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_open, "field 'btn_music_open' and method 'click'");
    target.btn_music_open = Utils.castView(view, R.id.btn_music_open, "field 'btn_music_open'", ImageView.class);
    btnMusicOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_pl, "field 'btn_edit_pl' and method 'click'");
    target.btn_edit_pl = Utils.castView(view, R.id.btn_edit_pl, "field 'btn_edit_pl'", TextView.class);
    btnEditPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // rl_top is bound as a plain View with no cast, so any view type under that id is accepted.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", RelativeLayout.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", NoScrollWebView.class);
    target.tv_pl_num = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tv_pl_num'", TextView.class);
    target.iv_titel_gif = Utils.findRequiredViewAsType(source, R.id.iv_titel_gif, "field 'iv_titel_gif'", ImageView.class);
    target.tvTitel2 = Utils.findRequiredViewAsType(source, R.id.tv_titel2, "field 'tvTitel2'", TextView.class);
    target.iv_titel_gif2 = Utils.findRequiredViewAsType(source, R.id.iv_titel_gif2, "field 'iv_titel_gif2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_titel_open, "field 'iv_titel_open' and method 'click'");
    target.iv_titel_open = Utils.castView(view, R.id.iv_titel_open, "field 'iv_titel_open'", ImageView.class);
    ivTitelOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Unlike iv_titel_open just above, iv_titel_open2 gets no listener, so taps on it do not reach
    // click through this binding.
    target.iv_titel_open2 = Utils.findRequiredViewAsType(source, R.id.iv_titel_open2, "field 'iv_titel_open2'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_titel_top_mus = Utils.findRequiredViewAsType(source, R.id.rl_titel_top_mus, "field 'rl_titel_top_mus'", RelativeLayout.class);
    target.rl_titel_top_mus2 = Utils.findRequiredViewAsType(source, R.id.rl_titel_top_mus2, "field 'rl_titel_top_mus2'", RelativeLayout.class);
    target.et_ly = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'et_ly'", EditText.class);
    target.t_pl = Utils.findRequiredViewAsType(source, R.id.t_pl, "field 't_pl'", TextView.class);
    target.tv_my_ly = Utils.findRequiredViewAsType(source, R.id.tv_my_ly, "field 'tv_my_ly'", TextView.class);
    target.tv_sc_num = Utils.findRequiredViewAsType(source, R.id.tv_sc_num, "field 'tv_sc_num'", TextView.class);
    target.im_is_sc = Utils.findRequiredViewAsType(source, R.id.im_is_sc, "field 'im_is_sc'", ImageView.class);
    target.btn_music_row = Utils.findRequiredViewAsType(source, R.id.btn_music_row, "field 'btn_music_row'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_head_2 = Utils.findRequiredViewAsType(source, R.id.rl_head_2, "field 'rl_head_2'", RelativeLayout.class);
    // v_show is also stored without a cast, but it gets a listener too, so it is kept in vShowView
    // as well.
    view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
    target.v_show = view;
    vShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // btn_send is bound as a field only, so its clicks do not pass through any listener installed
    // here.
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_err, "field 'tv_err' and method 'click'");
    target.tv_err = Utils.castView(view, R.id.tv_err, "field 'tv_err'", TextView.class);
    tvErrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_music_sc, "field 'btn_music_sc' and method 'click'");
    // btn_music_sc is cast to RelativeLayout, so the layout must declare that id on a
    // RelativeLayout or binding fails at this step.
    target.btn_music_sc = Utils.castView(view, R.id.btn_music_sc, "field 'btn_music_sc'", RelativeLayout.class);
    btnMusicScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_pl, "field 'btn_music_pl' and method 'click'");
    target.btn_music_pl = Utils.castView(view, R.id.btn_music_pl, "field 'btn_music_pl'", RelativeLayout.class);
    btnMusicPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    target.ll_img_grop = Utils.findRequiredViewAsType(source, R.id.ll_img_grop, "field 'll_img_grop'", LinearLayout.class);
    target.iv_ani = Utils.findRequiredViewAsType(source, R.id.iv_ani, "field 'iv_ani'", ImageView.class);
    target.btnZding = Utils.findRequiredViewAsType(source, R.id.btn_zding, "field 'btnZding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_muisc_speed, "field 'btn_muisc_speed' and method 'click'");
    target.btn_muisc_speed = Utils.castView(view, R.id.btn_muisc_speed, "field 'btn_muisc_speed'", TextView.class);
    btnMuiscSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisc_time, "field 'btn_muisc_time' and method 'click'");
    target.btn_muisc_time = Utils.castView(view, R.id.btn_muisc_time, "field 'btn_muisc_time'", TextView.class);
    btnMuiscTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisc_type, "field 'btn_muisc_type' and method 'click'");
    target.btn_muisc_type = Utils.castView(view, R.id.btn_muisc_type, "field 'btn_muisc_type'", TextView.class);
    btnMuiscTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // rl_window_grop is a layout container, yet it is both stored and made tappable. A tap
    // anywhere inside it that no child consumes is forwarded to click.
    view = Utils.findRequiredView(source, R.id.rl_window_grop, "field 'rl_window_grop' and method 'click'");
    target.rl_window_grop = Utils.castView(view, R.id.rl_window_grop, "field 'rl_window_grop'", RelativeLayout.class);
    rlWindowGropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.iv_open_window = Utils.findRequiredViewAsType(source, R.id.iv_open_window, "field 'iv_open_window'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_shop_gg, "field 'im_shop_gg' and method 'click'");
    target.im_shop_gg = Utils.castView(view, R.id.im_shop_gg, "field 'im_shop_gg'", ImageView.class);
    imShopGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.my_list_view = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'my_list_view'", ListView.class);
    target.my_list_view2 = Utils.findRequiredViewAsType(source, R.id.my_list_view2, "field 'my_list_view2'", ListView.class);
    target.ll_tui_grop = Utils.findRequiredViewAsType(source, R.id.ll_tui_grop, "field 'll_tui_grop'", LinearLayout.class);
    target.ll_tui_grop2 = Utils.findRequiredViewAsType(source, R.id.ll_tui_grop2, "field 'll_tui_grop2'", LinearLayout.class);
    target.tv_hwtj = Utils.findRequiredViewAsType(source, R.id.tv_hwtj, "field 'tv_hwtj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_kf, "field 'im_kf' and method 'click'");
    target.im_kf = Utils.castView(view, R.id.im_kf, "field 'im_kf'", ImageView.class);
    imKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // From here on the views are only click targets. The activity has no field for them, so the
    // private reference is the only handle this binding keeps, and the description mentions only
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisc_ht, "method 'click'");
    btnMuiscHtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisc_kj, "method 'click'");
    btnMuiscKjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisc_list, "method 'click'");
    btnMuiscListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisic_left, "method 'click'");
    btnMuisicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muisic_right, "method 'click'");
    btnMuisicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Last binding step. If every lookup above succeeded, every tappable view in this class now
    // forwards to click.
    view = Utils.findRequiredView(source, R.id.im_serch, "method 'click'");
    imSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MusicOpenActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity and any further unbind call
    // is rejected.
    this.target = null;

    // Nulls each activity field the constructor assigned, including the uncast rl_top and v_show.
    // Activity code that touches a view after unbind then sees null rather than a detached view.
    // Click-only views have no activity field, so they have no entry in this block.
    target.imHeadBg = null;
    target.tvTitelName = null;
    target.musicSeekbar = null;
    target.tvScroll = null;
    target.myScroll = null;
    target.tvTitel = null;
    target.rlHead = null;
    target.btnJianjie = null;
    target.btnJiemu = null;
    target.btn_music_open = null;
    target.btn_edit_pl = null;
    // rl_top is nulled like the typed fields even though it was bound without a cast.
    target.rl_top = null;
    target.ll_tab = null;
    target.web_view = null;
    target.tv_pl_num = null;
    target.iv_titel_gif = null;
    target.tvTitel2 = null;
    target.iv_titel_gif2 = null;
    target.iv_titel_open = null;
    target.iv_titel_open2 = null;
    target.recyclerView = null;
    target.rl_titel_top_mus = null;
    target.rl_titel_top_mus2 = null;
    target.et_ly = null;
    target.t_pl = null;
    target.tv_my_ly = null;
    target.tv_sc_num = null;
    target.im_is_sc = null;
    target.btn_music_row = null;
    target.refreshLayout = null;
    target.rl_head_2 = null;
    target.v_show = null;
    target.btn_send = null;
    target.tv_err = null;
    target.tv_name = null;
    target.btn_music_sc = null;
    target.btn_music_pl = null;
    target.ll_grop = null;
    target.ll_img_grop = null;
    target.iv_ani = null;
    target.btnZding = null;
    target.btn_muisc_speed = null;
    target.btn_muisc_time = null;
    target.btn_muisc_type = null;
    target.rl_window_grop = null;
    target.iv_open_window = null;
    target.im_shop_gg = null;
    target.my_list_view = null;
    target.my_list_view2 = null;
    target.ll_tui_grop = null;
    target.ll_tui_grop2 = null;
    target.tv_hwtj = null;
    target.im_kf = null;

    // Removing the listeners matters because each anonymous listener captures target, and leaving
    // them attached would keep the activity reachable through its views. Each listener is cleared
    // before its reference is dropped.
    imHeadBgView.setOnClickListener(null);
    imHeadBgView = null;
    btnJianjieView.setOnClickListener(null);
    btnJianjieView = null;
    btnJiemuView.setOnClickListener(null);
    btnJiemuView = null;
    btnMusicOpenView.setOnClickListener(null);
    btnMusicOpenView = null;
    btnEditPlView.setOnClickListener(null);
    btnEditPlView = null;
    ivTitelOpenView.setOnClickListener(null);
    ivTitelOpenView = null;
    vShowView.setOnClickListener(null);
    vShowView = null;
    tvErrView.setOnClickListener(null);
    tvErrView = null;
    btnMusicScView.setOnClickListener(null);
    btnMusicScView = null;
    btnMusicPlView.setOnClickListener(null);
    btnMusicPlView = null;
    btnMuiscSpeedView.setOnClickListener(null);
    btnMuiscSpeedView = null;
    btnMuiscTimeView.setOnClickListener(null);
    btnMuiscTimeView = null;
    btnMuiscTypeView.setOnClickListener(null);
    btnMuiscTypeView = null;
    rlWindowGropView.setOnClickListener(null);
    rlWindowGropView = null;
    imShopGgView.setOnClickListener(null);
    imShopGgView = null;
    imKfView.setOnClickListener(null);
    imKfView = null;
    // The click-only views are released the same way. Since the activity holds no field for them,
    // this is their only cleanup.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMuiscHtView.setOnClickListener(null);
    btnMuiscHtView = null;
    btnMuiscKjView.setOnClickListener(null);
    btnMuiscKjView = null;
    btnMuiscListView.setOnClickListener(null);
    btnMuiscListView = null;
    btnMuisicLeftView.setOnClickListener(null);
    btnMuisicLeftView = null;
    btnMuisicRightView.setOnClickListener(null);
    btnMuisicRightView = null;
    // Last of the listener removals. After this the binding holds neither views nor the activity.
    imSerchView.setOnClickListener(null);
    imSerchView = null;
  }
}
