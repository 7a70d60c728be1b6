/*
 * Binds the views of a detail screen's layout to fields on the activity and routes four clickable
 * views to the activity's single click(View) method, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view and casts it to the field's type; Butter
 * Knife's Utils throws with the given field description when a required view is missing or has the
 * wrong type. The four clickable views are also kept in private fields so that unbind can detach
 * their listeners. unbind may run only once, because a second call throws.
 */
package com.syvavel.home.ui.zykc_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.home.view.MyNestedScrollViewZooM;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZYKCDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private ZYKCDetailActivity target;

  /**
   * This and the next three fields hold the views that got click listeners, because unbind needs
   * them after the activity's own fields are nulled.
   */
  private View viewJianjie;

  private View viewJiemu;

  private View viewBack;

  private View viewShare;

  @UiThread
  public ZYKCDetailActivity_ViewBinding(ZYKCDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set (after
    // setContentView) or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYKCDetailActivity_ViewBinding(final ZYKCDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imHeadBg = Utils.findRequiredViewAsType(source, R.id.im_head_bg, "field 'imHeadBg'", RoundedImageView.class);
    target.tvGxQi = Utils.findRequiredViewAsType(source, R.id.tv_gx_qi, "field 'tvGxQi'", TextView.class);
    target.rlAdminHead = Utils.findRequiredViewAsType(source, R.id.rl_admin_head, "field 'rlAdminHead'", RelativeLayout.class);
    // The description names both the field and the method, so a missing btn_jianjie is reported
    // against both of its uses.
    view = Utils.findRequiredView(source, R.id.btn_jianjie, "field 'btnJianjie' and method 'click'");
    target.btnJianjie = Utils.castView(view, R.id.btn_jianjie, "field 'btnJianjie'", TextView.class);
    viewJianjie = view;
    // Butter Knife's debouncing listener suppresses a rapid repeat click before calling doClick,
    // which forwards the clicked view so click can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiemu, "field 'btnJiemu' and method 'click'");
    target.btnJiemu = Utils.castView(view, R.id.btn_jiemu, "field 'btnJiemu'", TextView.class);
    viewJiemu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.fl_yshw = Utils.findRequiredViewAsType(source, R.id.fl_yshw_pager, "field 'fl_yshw'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "field 'imShare' and method 'click'");
    target.imShare = Utils.castView(view, R.id.im_share, "field 'imShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitelName = Utils.findRequiredViewAsType(source, R.id.tv_titel_name, "field 'tvTitelName'", TextView.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", RelativeLayout.class);
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", MyNestedScrollViewZooM.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", LinearLayout.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.tv_ting = Utils.findRequiredViewAsType(source, R.id.tv_ting, "field 'tv_ting'", TextView.class);
    // rl_top, v_line1 and v_line2 are bound as plain View, so no cast or type check is done.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.tv_pl4 = Utils.findRequiredViewAsType(source, R.id.tv_pl4, "field 'tv_pl4'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYKCDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call fails at the check above
    // instead of repeating the work.
    this.target = null;

    target.imHeadBg = null;
    target.tvGxQi = null;
    target.rlAdminHead = null;
    target.btnJianjie = null;
    target.btnJiemu = null;
    target.fl_yshw = null;
    target.btnBack = null;
    target.imShare = null;
    target.tvTitelName = null;
    target.ll_grop = null;
    target.my_scroll = null;
    target.rl_head = null;
    target.tv_titel = null;
    target.tv_ting = null;
    target.rl_top = null;
    target.tv_pl4 = null;
    target.tv_name = null;
    target.v_line1 = null;
    target.v_line2 = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding the activity after unbind.
    viewJianjie.setOnClickListener(null);
    viewJianjie = null;
    viewJiemu.setOnClickListener(null);
    viewJiemu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
