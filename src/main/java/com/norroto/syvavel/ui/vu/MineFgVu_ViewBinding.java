/*
 * Binds the sixteen widgets of MineFgVu to views found by id in an inflated layout and releases
 * them later. The constructor looks up each view, checks it against the declared type (image
 * views, text views, frame layouts and MineItemView rows) and stores it on the target. unbind
 * nulls the same sixteen fields and its own target reference. Both run on the UI thread; bind
 * after inflation and unbind once at teardown, since a second unbind throws.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.MineItemView;

public class MineFgVu_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is caught.
   */
  private MineFgVu target;

  @UiThread
  public MineFgVu_ViewBinding(MineFgVu target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent from the source view or the view is
    // not of the requested type.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bindPhone, "field 'bindPhone'", TextView.class);
    // These three entries are plain FrameLayouts, so a layout that swaps them for another
    // container type fails at this point.
    target.mineCollect = Utils.findRequiredViewAsType(source, R.id.mineCollect, "field 'mineCollect'", FrameLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", FrameLayout.class);
    target.commonProblem = Utils.findRequiredViewAsType(source, R.id.commonProblem, "field 'commonProblem'", FrameLayout.class);
    // MineItemView is a custom view type; the type check means the layout must use that class for
    // these six rows.
    target.myChatGroup = Utils.findRequiredViewAsType(source, R.id.myChatGroup, "field 'myChatGroup'", MineItemView.class);
    target.commentMsg = Utils.findRequiredViewAsType(source, R.id.commentMsg, "field 'commentMsg'", MineItemView.class);
    target.myConstitution = Utils.findRequiredViewAsType(source, R.id.myConstitution, "field 'myConstitution'", MineItemView.class);
    target.myTeach = Utils.findRequiredViewAsType(source, R.id.myTeach, "field 'myTeach'", MineItemView.class);
    target.setFontSize = Utils.findRequiredViewAsType(source, R.id.setFontSize, "field 'setFontSize'", MineItemView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", MineItemView.class);
    // portraitLayout and portraitCover are looked up separately from portraitImg, so all three ids
    // must exist in the layout.
    target.portraitLayout = Utils.findRequiredViewAsType(source, R.id.portraitLayout, "field 'portraitLayout'", FrameLayout.class);
    target.portraitCover = Utils.findRequiredViewAsType(source, R.id.portraitCover, "field 'portraitCover'", ImageView.class);
    target.unreadMsgNum = Utils.findRequiredViewAsType(source, R.id.unreadMsgNum, "field 'unreadMsgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFgVu target = this.target;
    // The reference is cleared on the next line, so this guard lets only the first call through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the layout be collected even if the target object is kept.
    target.bgImg = null;
    target.portraitImg = null;
    target.nick = null;
    target.bindPhone = null;
    target.mineCollect = null;
    target.feedback = null;
    target.commonProblem = null;
    target.myChatGroup = null;
    target.commentMsg = null;
    target.myConstitution = null;
    target.myTeach = null;
    target.setFontSize = null;
    target.setting = null;
    target.portraitLayout = null;
    target.portraitCover = null;
    target.unreadMsgNum = null;
  }
}
