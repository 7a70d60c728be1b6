/*
 * Wires AdminFrament2's layout to its fields when the constructor runs. Each id is looked up in
 * source, cast to the field's type and stored on target. Clickable views get a debounced listener
 * that passes the tapped view to target.click, which has to tell them apart by that view.
 * Clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind clears the target's fields and listeners once; a second call throws.
 */
package com.syvavel.user.fragment.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvavel.user.R;
import com.syvavel.user.view.HeadZoomScrollView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds AdminFrament2's view fields and routes its clicks to target.click.
 */
public class AdminFrament2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already cleared.
   */
  private AdminFrament2 target;

  /**
   * The fields from here on hold all 19 clickable views; 14 of them exist only here, because the
   * fragment keeps no field for them, and unbind needs them to detach the listeners.
   */
  private View viewBtnShopDd;

  private View viewBtnZbDd;

  private View viewBtnYhj;

  private View viewBtnDzgl;

  private View viewBtnTjhy;

  private View viewBtnWdtd;

  private View viewBtnBdyq;

  private View viewBtnTgzy;

  private View viewBtnSc;

  private View viewBtnGz;

  private View viewBtnZp;

  private View viewBtnXx;

  /**
   * Here and for btn_smrz, btn_wd_xc2, btn_wdtd and btn_tgzy the same view is also stored on the
   * target, so unbind clears it in both places.
   */
  private View viewImAdminHead;

  private View viewRlHelp;

  private View viewRlSet;

  private View viewRlBdPhone;

  private View viewBtnSmrz;

  private View viewBtnWdXc;

  private View viewBtnWdXc2;

  /**
   * Must run on the main thread; any id missing from source, or a view of the wrong class, throws
   * at once, with the quoted description naming the field or method in the message.
   */
  @UiThread
  public AdminFrament2_ViewBinding(final AdminFrament2 target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the listeners never read it, so reassigning it
    // changes none of the listeners already set.
    View view;
    target.admin_scroll = Utils.findRequiredViewAsType(source, R.id.admin_scroll, "field 'admin_scroll'", HeadZoomScrollView.class);
    target.tv_my_wd = Utils.findRequiredViewAsType(source, R.id.tv_my_wd, "field 'tv_my_wd'", TextView.class);
    target.tv_admin_dj = Utils.findRequiredViewAsType(source, R.id.tv_admin_dj, "field 'tv_admin_dj'", TextView.class);
    // Clickable field: findRequiredView and then castView, so the one view can be stored on target
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.im_admin_head, "field 'im_admin_head' and method 'click'");
    target.im_admin_head = Utils.castView(view, R.id.im_admin_head, "field 'im_admin_head'", RoundedImageView.class);
    viewImAdminHead = view;
    // Debounced through a flag shared by all such listeners: after one tap, taps on any bound view
    // are dropped until the main thread runs the re-enable post, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; click must branch on its id, since all 19 listeners call the same
        // method.
        target.click(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // btn_admin_set is only a field here and gets no listener, unlike in AdminFrament.
    target.btn_admin_set = Utils.findRequiredViewAsType(source, R.id.btn_admin_set, "field 'btn_admin_set'", ImageView.class);
    target.im_head_bg = Utils.findRequiredViewAsType(source, R.id.im_head_bg, "field 'im_head_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_smrz, "field 'btn_smrz' and method 'click'");
    target.btn_smrz = Utils.castView(view, R.id.btn_smrz, "field 'btn_smrz'", RelativeLayout.class);
    viewBtnSmrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wd_xc2, "field 'btn_wd_xc2' and method 'click'");
    target.btn_wd_xc2 = Utils.castView(view, R.id.btn_wd_xc2, "field 'btn_wd_xc2'", LinearLayout.class);
    viewBtnWdXc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wdtd, "field 'btn_wdtd' and method 'click'");
    target.btn_wdtd = Utils.castView(view, R.id.btn_wdtd, "field 'btn_wdtd'", LinearLayout.class);
    viewBtnWdtd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tgzy, "field 'btn_tgzy' and method 'click'");
    target.btn_tgzy = Utils.castView(view, R.id.btn_tgzy, "field 'btn_tgzy'", LinearLayout.class);
    viewBtnTgzy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_admin_head = Utils.findRequiredViewAsType(source, R.id.rl_admin_head, "field 'rl_admin_head'", RelativeLayout.class);
    target.rl_admin_titel = Utils.findRequiredViewAsType(source, R.id.rl_admin_titel, "field 'rl_admin_titel'", LinearLayout.class);
    // Typed as plain View, so any view class at rl_top passes the cast.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", View.class);
    // Must be a GifImageView in this layout; a plain ImageView at this id throws.
    target.iv_icon_head = Utils.findRequiredViewAsType(source, R.id.iv_icon_head, "field 'iv_icon_head'", GifImageView.class);
    target.ll_jf_grop = Utils.findRequiredViewAsType(source, R.id.ll_jf_grop, "field 'll_jf_grop'", LinearLayout.class);
    // Listener-only view: the description names just the method and nothing is stored on target;
    // every view from here to the end of the constructor is of this kind.
    view = Utils.findRequiredView(source, R.id.btn_shop_dd, "method 'click'");
    viewBtnShopDd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zb_dd, "method 'click'");
    viewBtnZbDd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yhj, "method 'click'");
    viewBtnYhj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dzgl, "method 'click'");
    viewBtnDzgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tjhy, "method 'click'");
    viewBtnTjhy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bdyq, "method 'click'");
    viewBtnBdyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sc, "method 'click'");
    viewBtnSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gz, "method 'click'");
    viewBtnGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zp, "method 'click'");
    viewBtnZp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xx, "method 'click'");
    viewBtnXx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'click'");
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'click'");
    viewRlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_bd_phone is click-only here, while AdminFrament also keeps it as a field.
    view = Utils.findRequiredView(source, R.id.rl_bd_phone, "method 'click'");
    viewRlBdPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_wd_xc is click-only, while btn_wd_xc2 above is both field and click; both go to the same
    // click method.
    view = Utils.findRequiredView(source, R.id.btn_wd_xc, "method 'click'");
    viewBtnWdXc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super; it may run only once, since the first call
   * nulls target and a second call then throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdminFrament2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the check above even if a later step here fails.
    this.target = null;

    // All 17 fields the constructor set on target are nulled, so the fragment sees null instead of
    // views from a destroyed layout.
    target.admin_scroll = null;
    target.tv_my_wd = null;
    target.tv_admin_dj = null;
    target.im_admin_head = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btn_admin_set = null;
    target.im_head_bg = null;
    target.btn_smrz = null;
    target.btn_wd_xc2 = null;
    target.btn_wdtd = null;
    target.btn_tgzy = null;
    target.rl_admin_head = null;
    target.rl_admin_titel = null;
    target.rl_top = null;
    target.iv_icon_head = null;
    target.ll_jf_grop = null;

    // Each of the 19 clickable views loses its listener before its reference is dropped, so a
    // later tap on a view that outlives the binding no longer calls click.
    viewBtnShopDd.setOnClickListener(null);
    viewBtnShopDd = null;
    viewBtnZbDd.setOnClickListener(null);
    viewBtnZbDd = null;
    viewBtnYhj.setOnClickListener(null);
    viewBtnYhj = null;
    viewBtnDzgl.setOnClickListener(null);
    viewBtnDzgl = null;
    viewBtnTjhy.setOnClickListener(null);
    viewBtnTjhy = null;
    viewBtnWdtd.setOnClickListener(null);
    viewBtnWdtd = null;
    viewBtnBdyq.setOnClickListener(null);
    viewBtnBdyq = null;
    viewBtnTgzy.setOnClickListener(null);
    viewBtnTgzy = null;
    viewBtnSc.setOnClickListener(null);
    viewBtnSc = null;
    viewBtnGz.setOnClickListener(null);
    viewBtnGz = null;
    viewBtnZp.setOnClickListener(null);
    viewBtnZp = null;
    viewBtnXx.setOnClickListener(null);
    viewBtnXx = null;
    // This order differs from the constructor's; that has no effect, because each pair of lines
    // touches only its own view.
    viewImAdminHead.setOnClickListener(null);
    viewImAdminHead = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlSet.setOnClickListener(null);
    viewRlSet = null;
    viewRlBdPhone.setOnClickListener(null);
    viewRlBdPhone = null;
    viewBtnSmrz.setOnClickListener(null);
    viewBtnSmrz = null;
    viewBtnWdXc.setOnClickListener(null);
    viewBtnWdXc = null;
    viewBtnWdXc2.setOnClickListener(null);
    viewBtnWdXc2 = null;
  }
}
