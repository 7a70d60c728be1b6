/*
 * Wires AdminFrament's layout into its fields when the constructor runs. Each id is found in
 * source and cast to the field's type. Every clickable view gets a debounced listener that
 * forwards the tapped view to target.click, so that one method must branch on the view's id.
 * Clickable views are also held privately so unbind can take their listeners off; unbind then
 * nulls every target field and works only once.
 */
package com.syvavel.user.fragment.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

/**
 * Binds AdminFrament's view fields and routes its clicks to target.click.
 */
public class AdminFrament_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AdminFrament target;

  /**
   * These 18 fields hold every clickable view; half of them, from rl_zh_aq to rl_bind_yq, have no
   * field on the fragment, so this is the only reference through which unbind can reach them.
   */
  private View viewBtnAdminSet;

  private View viewBtnOutLogin;

  private View viewImAdminHead;

  private View viewRlZhAq;

  private View viewRlBdWx;

  private View viewRlSc;

  private View viewRlShdz;

  private View viewRlHelp;

  private View viewRlTuiJian;

  private View viewRlKfdh;

  private View viewRlBdPhone;

  private View viewBtnSmrz;

  private View viewRlSet;

  private View viewRlTd;

  private View viewRlJf;

  private View viewRlBindYq;

  private View viewBtnLiveOrder;

  /**
   * tv_phone is both a displayed text field and a click target, so it appears here and also among
   * the target's fields.
   */
  private View viewTvPhone;

  /**
   * Main-thread only; a missing id, or a view that is not of the field's class, throws straight
   * away with the quoted text naming the field or method.
   */
  @UiThread
  public AdminFrament_ViewBinding(final AdminFrament target, View source) {
    this.target = target;

    // Reassigned for each clickable view; no listener reads it, so reassigning it affects none of
    // the listeners already set.
    View view;
    target.admin_scroll = Utils.findRequiredViewAsType(source, R.id.admin_scroll, "field 'admin_scroll'", HeadZoomScrollView.class);
    // Field and click: findRequiredView finds it, castView checks that it is an ImageView before
    // it goes on target, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_admin_set, "field 'btn_admin_set' and method 'click'");
    target.btn_admin_set = Utils.castView(view, R.id.btn_admin_set, "field 'btn_admin_set'", ImageView.class);
    viewBtnAdminSet = view;
    // Debounced through a flag shared by all such listeners: after one tap, taps on any bound view
    // are dropped until the main thread runs the re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; all 18 listeners call this same method.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_order, "field 'btn_live_order' and method 'click'");
    target.btn_live_order = Utils.castView(view, R.id.btn_live_order, "field 'btn_live_order'", RelativeLayout.class);
    viewBtnLiveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Cast to Button, so the layout must use a Button or a subclass of it at this id.
    view = Utils.findRequiredView(source, R.id.btn_out_login, "field 'btn_out_login' and method 'click'");
    target.btn_out_login = Utils.castView(view, R.id.btn_out_login, "field 'btn_out_login'", Button.class);
    viewBtnOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smrz, "field 'btn_smrz' and method 'click'");
    target.btn_smrz = Utils.castView(view, R.id.btn_smrz, "field 'btn_smrz'", RelativeLayout.class);
    viewBtnSmrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_admin_head, "field 'im_admin_head' and method 'click'");
    target.im_admin_head = Utils.castView(view, R.id.im_admin_head, "field 'im_admin_head'", RoundedImageView.class);
    viewImAdminHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.im_head_bg = Utils.findRequiredViewAsType(source, R.id.im_head_bg, "field 'im_head_bg'", ImageView.class);
    // A plain ImageView suffices here, while AdminFrament2 asks for a GifImageView at the same id.
    target.iv_icon_head = Utils.findRequiredViewAsType(source, R.id.iv_icon_head, "field 'iv_icon_head'", ImageView.class);
    target.rl_admin_head = Utils.findRequiredViewAsType(source, R.id.rl_admin_head, "field 'rl_admin_head'", RelativeLayout.class);
    target.rl_admin_titel = Utils.findRequiredViewAsType(source, R.id.rl_admin_titel, "field 'rl_admin_titel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bd_phone, "field 'rl_bd_phone' and method 'click'");
    target.rl_bd_phone = Utils.castView(view, R.id.rl_bd_phone, "field 'rl_bd_phone'", RelativeLayout.class);
    viewRlBdPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field name rlJf differs from the id rl_jf; the quoted description uses the field name,
    // and that is what an error for a missing view would show.
    view = Utils.findRequiredView(source, R.id.rl_jf, "field 'rlJf' and method 'click'");
    target.rlJf = Utils.castView(view, R.id.rl_jf, "field 'rlJf'", RelativeLayout.class);
    viewRlJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'click'");
    target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    viewRlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Typed as View, so whatever view sits at rl_top passes the cast.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", View.class);
    target.tvJfNum = Utils.findRequiredViewAsType(source, R.id.tv_jf_num, "field 'tvJfNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'click'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvScNum = Utils.findRequiredViewAsType(source, R.id.tv_sc_num, "field 'tvScNum'", TextView.class);
    target.tvTdNum = Utils.findRequiredViewAsType(source, R.id.tv_td_num, "field 'tvTdNum'", TextView.class);
    target.tvXzNum = Utils.findRequiredViewAsType(source, R.id.tv_xz_num, "field 'tvXzNum'", TextView.class);
    target.tv_admin_dj = Utils.findRequiredViewAsType(source, R.id.tv_admin_dj, "field 'tv_admin_dj'", TextView.class);
    target.tv_my_wd = Utils.findRequiredViewAsType(source, R.id.tv_my_wd, "field 'tv_my_wd'", TextView.class);
    target.tv_wx_bd = Utils.findRequiredViewAsType(source, R.id.tv_wx_bd, "field 'tv_wx_bd'", TextView.class);
    target.tv_yq_bd = Utils.findRequiredViewAsType(source, R.id.tv_yq_bd, "field 'tv_yq_bd'", TextView.class);
    target.v_shadow = Utils.findRequiredViewAsType(source, R.id.v_shadow, "field 'v_shadow'", View.class);
    target.im_1 = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'im_1'", ImageView.class);
    // etPhone reads the id et_phone as a TextView; an EditText there also passes, since it extends
    // TextView.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    // From here to the end of the constructor each view is click-only: the description names just
    // the method, and the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_zh_aq, "method 'click'");
    viewRlZhAq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bd_wx, "method 'click'");
    viewRlBdWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sc, "method 'click'");
    viewRlSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shdz, "method 'click'");
    viewRlShdz = view;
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
    view = Utils.findRequiredView(source, R.id.rl_tui_jian, "method 'click'");
    viewRlTuiJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kfdh, "method 'click'");
    viewRlKfdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_td is a click target only, while tvTdNum above is a separate text field with no listener.
    view = Utils.findRequiredView(source, R.id.rl_td, "method 'click'");
    viewRlTd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_yq, "method 'click'");
    viewRlBindYq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super; it throws if called again, because the first
   * call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdminFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so even a failure further down leaves the binding marked as
    // cleared.
    this.target = null;

    // All 27 fields the constructor set on target are nulled, so later code in the fragment sees
    // null instead of views from a destroyed layout.
    target.admin_scroll = null;
    target.btn_admin_set = null;
    target.btn_live_order = null;
    target.btn_out_login = null;
    target.btn_smrz = null;
    target.im_admin_head = null;
    target.im_head_bg = null;
    target.iv_icon_head = null;
    target.rl_admin_head = null;
    target.rl_admin_titel = null;
    target.rl_bd_phone = null;
    target.rlJf = null;
    target.rl_set = null;
    target.rl_top = null;
    target.tvJfNum = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvScNum = null;
    target.tvTdNum = null;
    target.tvXzNum = null;
    target.tv_admin_dj = null;
    target.tv_my_wd = null;
    target.tv_wx_bd = null;
    target.tv_yq_bd = null;
    target.v_shadow = null;
    target.im_1 = null;
    target.etPhone = null;

    // Each clickable view has its listener detached before its reference goes, so a view kept
    // alive elsewhere stops calling click.
    viewBtnAdminSet.setOnClickListener(null);
    viewBtnAdminSet = null;
    viewBtnOutLogin.setOnClickListener(null);
    viewBtnOutLogin = null;
    viewImAdminHead.setOnClickListener(null);
    viewImAdminHead = null;
    viewRlZhAq.setOnClickListener(null);
    viewRlZhAq = null;
    viewRlBdWx.setOnClickListener(null);
    viewRlBdWx = null;
    viewRlSc.setOnClickListener(null);
    viewRlSc = null;
    viewRlShdz.setOnClickListener(null);
    viewRlShdz = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlTuiJian.setOnClickListener(null);
    viewRlTuiJian = null;
    viewRlKfdh.setOnClickListener(null);
    viewRlKfdh = null;
    viewRlBdPhone.setOnClickListener(null);
    viewRlBdPhone = null;
    viewBtnSmrz.setOnClickListener(null);
    viewBtnSmrz = null;
    viewRlSet.setOnClickListener(null);
    viewRlSet = null;
    viewRlTd.setOnClickListener(null);
    viewRlTd = null;
    viewRlJf.setOnClickListener(null);
    viewRlJf = null;
    viewRlBindYq.setOnClickListener(null);
    viewRlBindYq = null;
    // btn_live_order and tv_phone come last here though they were bound early; the order has no
    // effect, as each step touches only its own view.
    viewBtnLiveOrder.setOnClickListener(null);
    viewBtnLiveOrder = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
  }
}
