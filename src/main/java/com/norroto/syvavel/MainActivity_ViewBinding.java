/*
 * Connects a MainActivity to the views in its layout. The constructor looks up each required view
 * by id under a root view and assigns it to the activity's fields. For the home, gc, admin and
 * rl_msg views it also attaches a debounced click listener that forwards to target.click. unbind
 * reverses this: it nulls every field the constructor assigned and detaches the four listeners,
 * and it may run only once per binding. The four listener-bearing views are kept in fields of this
 * class because unbind needs them to detach the listeners.
 */
package com.norroto.syvavel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.makeramen.roundedimageview.RoundedImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the marker that the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Each view* field holds the view that got a click listener, so unbind can remove that listener.
   */
  private View viewBtnHome;

  private View viewBtnGc;

  private View viewBtnAdmin;

  private View viewRlMsg;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content view
    // can be found. Call it after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is absent or the view has another type, so a layout mismatch fails here at bind time rather
    // than later.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    // The view is fetched once as a plain View and then cast, so the same instance serves both the
    // field and the listener. The description names both uses, so a missing-id error reports each
    // of them.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'click'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", ImageView.class);
    viewBtnHome = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Every bound click goes to the
    // single target.click method, which receives the pressed view and can tell the buttons apart
    // from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // btnMsg is bound without a listener; the only message-related listener goes on the rl_msg
    // view at the end.
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_gc, "field 'btnGc' and method 'click'");
    target.btnGc = Utils.castView(view, R.id.btn_gc, "field 'btnGc'", ImageView.class);
    viewBtnGc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_admin, "field 'btnAdmin' and method 'click'");
    target.btnAdmin = Utils.castView(view, R.id.btn_admin, "field 'btnAdmin'", ImageView.class);
    viewBtnAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.pbMainDemo6 = Utils.findRequiredViewAsType(source, R.id.pb_main_demo6, "field 'pbMainDemo6'", BGAProgressBar.class);
    target.im_muisc_logo = Utils.findRequiredViewAsType(source, R.id.im_muisc_logo, "field 'im_muisc_logo'", RoundedImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.shop_drawer_layout = Utils.findRequiredViewAsType(source, R.id.shop_drawer_layout, "field 'shop_drawer_layout'", DrawerLayout.class);
    target.ll_left_shop = Utils.findRequiredViewAsType(source, R.id.ll_left_shop, "field 'll_left_shop'", LinearLayout.class);
    target.ll_left_content = Utils.findRequiredViewAsType(source, R.id.ll_left_content, "field 'll_left_content'", LinearLayout.class);
    // left_rl_top, v_top_zb2 and v_top_zb3 are bound as plain View with no cast, so any view type
    // with that id is accepted.
    target.left_rl_top = Utils.findRequiredView(source, R.id.left_rl_top, "field 'left_rl_top'");
    target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", RelativeLayout.class);
    target.btn_address = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btn_address'", RelativeLayout.class);
    target.btn_gwc = Utils.findRequiredViewAsType(source, R.id.btn_gwc, "field 'btn_gwc'", RelativeLayout.class);
    target.btn_kf = Utils.findRequiredViewAsType(source, R.id.btn_kf, "field 'btn_kf'", RelativeLayout.class);
    target.btn_fp = Utils.findRequiredViewAsType(source, R.id.btn_fp, "field 'btn_fp'", RelativeLayout.class);
    target.btn_yj = Utils.findRequiredViewAsType(source, R.id.btn_yj, "field 'btn_yj'", RelativeLayout.class);
    target.btn_yhj = Utils.findRequiredViewAsType(source, R.id.btn_yhj, "field 'btn_yhj'", RelativeLayout.class);
    target.btn_kf2 = Utils.findRequiredViewAsType(source, R.id.btn_kf2, "field 'btn_kf2'", RelativeLayout.class);
    target.btn_xin = Utils.findRequiredViewAsType(source, R.id.btn_xin, "field 'btn_xin'", RelativeLayout.class);
    target.btn_about = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'btn_about'", RelativeLayout.class);
    target.btn_zb = Utils.findRequiredViewAsType(source, R.id.btn_zb, "field 'btn_zb'", RelativeLayout.class);
    target.btn_zb_click = Utils.findRequiredViewAsType(source, R.id.btn_zb_click, "field 'btn_zb_click'", Button.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.btn_zb2_click = Utils.findRequiredViewAsType(source, R.id.btn_zb2_click, "field 'btn_zb2_click'", Button.class);
    target.btn_admin_click = Utils.findRequiredViewAsType(source, R.id.btn_admin_click, "field 'btn_admin_click'", Button.class);
    target.btn_zb2 = Utils.findRequiredViewAsType(source, R.id.btn_zb2, "field 'btn_zb2'", RelativeLayout.class);
    target.btn_sc_admin = Utils.findRequiredViewAsType(source, R.id.btn_sc_admin, "field 'btn_sc_admin'", RelativeLayout.class);
    target.v_top_zb2 = Utils.findRequiredView(source, R.id.v_top_zb2, "field 'v_top_zb2'");
    target.v_top_zb3 = Utils.findRequiredView(source, R.id.v_top_zb3, "field 'v_top_zb3'");
    // rl_msg is bound only for its click and is not stored on the target, so viewRlMsg is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'click'");
    viewRlMsg = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFrame = null;
    target.btnHome = null;
    target.btnMsg = null;
    target.btnGc = null;
    target.btnAdmin = null;
    target.pbMainDemo6 = null;
    target.im_muisc_logo = null;
    target.ivStart = null;
    target.shop_drawer_layout = null;
    target.ll_left_shop = null;
    target.ll_left_content = null;
    target.left_rl_top = null;
    target.btn_order = null;
    target.btn_address = null;
    target.btn_gwc = null;
    target.btn_kf = null;
    target.btn_fp = null;
    target.btn_yj = null;
    target.btn_yhj = null;
    target.btn_kf2 = null;
    target.btn_xin = null;
    target.btn_about = null;
    target.btn_zb = null;
    target.btn_zb_click = null;
    target.tv_count = null;
    target.btn_zb2_click = null;
    target.btn_admin_click = null;
    target.btn_zb2 = null;
    target.btn_sc_admin = null;
    target.v_top_zb2 = null;
    target.v_top_zb3 = null;

    // Detaches the anonymous listeners, each of which captures the final target, so no click can
    // reach the activity after unbinding.
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnGc.setOnClickListener(null);
    viewBtnGc = null;
    viewBtnAdmin.setOnClickListener(null);
    viewBtnAdmin = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
  }
}
