/*
 * Binds the views of UserTeamActivity by id: the scroll view, back image, round head image, two
 * texts, background image and top bar. No click listeners are set here, so unbind only nulls the
 * fields and drops the activity. The one-argument form searches the window's decor view, and
 * unbind may run only once.
 */
package com.syvavel.message.ui.user_team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvavel.message.R;
import com.syvavel.user.view.HeadZoomScrollView;

/**
 * Connects UserTeamActivity's fields to views found by id; unbind undoes it.
 */
public class UserTeamActivity_ViewBinding implements Unbinder {
  private UserTeamActivity target;

  @UiThread
  public UserTeamActivity_ViewBinding(UserTeamActivity target) {
    // The decor view is the source, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTeamActivity_ViewBinding(UserTeamActivity target, View source) {
    this.target = target;

    target.admin_scroll = Utils.findRequiredViewAsType(source, R.id.admin_scroll, "field 'admin_scroll'", HeadZoomScrollView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.imHeadBg = Utils.findRequiredViewAsType(source, R.id.im_head_bg, "field 'imHeadBg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // rl_bg is bound as an ImageView despite its name.
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", ImageView.class);
    // Bound as a plain View with no type check.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeamActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.admin_scroll = null;
    target.btnBack = null;
    target.imHeadBg = null;
    target.tvName = null;
    target.tv_content = null;
    target.rl_bg = null;
    target.rl_top = null;
  }
}
