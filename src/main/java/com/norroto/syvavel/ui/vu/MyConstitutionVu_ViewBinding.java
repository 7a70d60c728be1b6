/*
 * Implements ButterKnife's Unbinder for MyConstitutionVu. The constructor looks up all nineteen
 * annotated views by id under the inflated layout. Each is cast to its declared type and stored in
 * the target's package-private field. findRequiredViewAsType fails as soon as any id is missing or
 * has the wrong type, so the layout must contain every one of them. No listeners are attached
 * here, so clicks depend on MyConstitutionVu.registerClickListener. unbind drops the target and
 * nulls each field, after which the holder's methods cannot be used.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class MyConstitutionVu_ViewBinding implements Unbinder {
  private MyConstitutionVu target;

  /**
   * This runs from ButterKnife.bind inside inflateLayout, before initWidget reads recommendView.
   */
  @UiThread
  public MyConstitutionVu_ViewBinding(MyConstitutionVu target, View source) {
    this.target = target;

    // The assignment order here does not follow the field order in MyConstitutionVu. Each lookup
    // is independent, so only the id and type pairing matters.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.constitution = Utils.findRequiredViewAsType(source, R.id.constitution, "field 'constitution'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", TextView.class);
    target.constitutionDesc = Utils.findRequiredViewAsType(source, R.id.constitutionDesc, "field 'constitutionDesc'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.weChatCircle = Utils.findRequiredViewAsType(source, R.id.weChatCircle, "field 'weChatCircle'", LinearLayout.class);
    target.syvaVel = Utils.findRequiredViewAsType(source, R.id.syvaVel, "field 'syvaVel'", LinearLayout.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", RecyclerView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.sina = Utils.findRequiredViewAsType(source, R.id.sina, "field 'sina'", LinearLayout.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", LinearLayout.class);
    target.qqZone = Utils.findRequiredViewAsType(source, R.id.qqZone, "field 'qqZone'", LinearLayout.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.featuresLayout = Utils.findRequiredViewAsType(source, R.id.featuresLayout, "field 'featuresLayout'", LinearLayout.class);
    // The WebView is bound like any other view, and setConstitutionInfo loads the HTML into it.
    target.methodInfo = Utils.findRequiredViewAsType(source, R.id.methodInfo, "field 'methodInfo'", WebView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommendLayout, "field 'recommendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the fields can still be cleared after this.target
    // is nulled.
    MyConstitutionVu target = this.target;
    // Because the reference is cleared below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From this point every bound field of the holder is null, and any later call that uses them
    // would fail.
    target.titleBarLayout = null;
    target.constitution = null;
    target.desc = null;
    target.profile = null;
    target.constitutionDesc = null;
    target.img = null;
    target.weChat = null;
    target.weChatCircle = null;
    target.syvaVel = null;
    target.recommendView = null;
    target.retry = null;
    target.share = null;
    target.sina = null;
    target.qq = null;
    target.qqZone = null;
    target.features = null;
    target.featuresLayout = null;
    target.methodInfo = null;
    target.recommendLayout = null;
  }
}
