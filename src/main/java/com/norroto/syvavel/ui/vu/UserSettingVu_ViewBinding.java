/*
 * Connects the views of a user settings screen to the fields of a UserSettingVu, and later
 * disconnects them. The constructor looks up each view by id inside the given source view and
 * assigns it to the matching field, checked against that field's type. unbind drops the stored
 * target and nulls the same fields. It can succeed only once per binding object, because a second
 * call finds the target already null and throws.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.SettingItemView;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class UserSettingVu_ViewBinding implements Unbinder {
  /**
   * Holds the object whose fields were filled in. Null after unbind, which is how a repeated
   * unbind is detected.
   */
  private UserSettingVu target;

  @UiThread
  public UserSettingVu_ViewBinding(UserSettingVu target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class. The quoted field name identifies the field in that failure.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.newMsgSetting = Utils.findRequiredViewAsType(source, R.id.newMsgSetting, "field 'newMsgSetting'", SettingItemView.class);
    target.chatSetting = Utils.findRequiredViewAsType(source, R.id.chatSetting, "field 'chatSetting'", SettingItemView.class);
    target.commonSetting = Utils.findRequiredViewAsType(source, R.id.commonSetting, "field 'commonSetting'", SettingItemView.class);
    target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modifyPwd, "field 'modifyPwd'", SettingItemView.class);
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phoneBind, "field 'phoneBind'", SettingItemView.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.aboutUs, "field 'aboutUs'", SettingItemView.class);
    target.checkNewVersion = Utils.findRequiredViewAsType(source, R.id.checkNewVersion, "field 'checkNewVersion'", SettingItemView.class);
    target.chineseMedicineMark = Utils.findRequiredViewAsType(source, R.id.chineseMedicineMark, "field 'chineseMedicineMark'", SettingItemView.class);
    target.wantCancel = Utils.findRequiredViewAsType(source, R.id.wantCancel, "field 'wantCancel'", SettingItemView.class);
    // Unlike the rows around it, logout is bound as a plain TextView rather than a
    // SettingItemView, so its layout view need only be a TextView.
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.receiveNotification = Utils.findRequiredViewAsType(source, R.id.receiveNotification, "field 'receiveNotification'", SettingItemView.class);
    // The toggle is the kyleduo SwitchButton widget, so the view with this id must be of that
    // class or binding fails.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.wantCancelLayout = Utils.findRequiredViewAsType(source, R.id.wantCancelLayout, "field 'wantCancelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingVu target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields on an already
    // released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before clearing its fields, so the view references are
    // released on both sides.
    this.target = null;

    target.titleBarLayout = null;
    target.newMsgSetting = null;
    target.chatSetting = null;
    target.commonSetting = null;
    target.modifyPwd = null;
    target.phoneBind = null;
    target.aboutUs = null;
    target.checkNewVersion = null;
    target.chineseMedicineMark = null;
    target.wantCancel = null;
    target.logout = null;
    target.receiveNotification = null;
    target.switchButton = null;
    target.wantCancelLayout = null;
  }
}
