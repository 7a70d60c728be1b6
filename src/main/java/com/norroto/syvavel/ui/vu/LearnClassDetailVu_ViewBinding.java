/*
 * Binds the widgets of LearnClassDetailVu to the views of an inflated layout and releases them
 * later. The constructor finds ten views by id, checks each against its declared type and writes
 * it into the target's fields. unbind nulls all ten fields and its own target reference, and it
 * may be called only once. Lookup order does not matter here, since each field is assigned on its
 * own.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class LearnClassDetailVu_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private LearnClassDetailVu target;

  @UiThread
  public LearnClassDetailVu_ViewBinding(LearnClassDetailVu target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in its
    // message.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", WebView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.weChatCircle = Utils.findRequiredViewAsType(source, R.id.weChatCircle, "field 'weChatCircle'", LinearLayout.class);
    target.syvaVel = Utils.findRequiredViewAsType(source, R.id.syvaVel, "field 'syvaVel'", LinearLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", RecyclerView.class);
    target.sina = Utils.findRequiredViewAsType(source, R.id.sina, "field 'sina'", LinearLayout.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", LinearLayout.class);
    target.qqZone = Utils.findRequiredViewAsType(source, R.id.qqZone, "field 'qqZone'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnClassDetailVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views here keeps the detached layout, including the WebView, from staying
    // reachable through the Vu.
    target.titleBarLayout = null;
    target.contentView = null;
    target.weChat = null;
    target.weChatCircle = null;
    target.syvaVel = null;
    target.imgView = null;
    target.sina = null;
    target.qq = null;
    target.qqZone = null;
    target.shareLayout = null;
  }
}
