/*
 * Binds the widgets of MainChannelVu to the views of an inflated layout and releases them later.
 * The constructor finds nine views by id, checks each against its declared type and stores it on
 * the target. unbind nulls those nine fields and its own target reference, so it runs once per
 * binding.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.MainChannelView;

public class MainChannelVu_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the binding as already released.
   */
  private MainChannelVu target;

  @UiThread
  public MainChannelVu_ViewBinding(MainChannelVu target, View source) {
    this.target = target;

    target.channel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channel'", TextView.class);
    target.mainChannelTime = Utils.findRequiredViewAsType(source, R.id.mainChannelTime, "field 'mainChannelTime'", TextView.class);
    // The four size buttons are bound individually as well as through fontSizeGroup; each lookup
    // throws if its id is missing or has another type.
    target.fontSmall = Utils.findRequiredViewAsType(source, R.id.fontSmall, "field 'fontSmall'", RadioButton.class);
    target.fontNormal = Utils.findRequiredViewAsType(source, R.id.fontNormal, "field 'fontNormal'", RadioButton.class);
    target.fontMiddle = Utils.findRequiredViewAsType(source, R.id.fontMiddle, "field 'fontMiddle'", RadioButton.class);
    target.fontBig = Utils.findRequiredViewAsType(source, R.id.fontBig, "field 'fontBig'", RadioButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.fontSizeGroup = Utils.findRequiredViewAsType(source, R.id.fontSizeGroup, "field 'fontSizeGroup'", RadioGroup.class);
    target.mainChannelView = Utils.findRequiredViewAsType(source, R.id.mainChannelView, "field 'mainChannelView'", MainChannelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainChannelVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references, the WebView among them, lets the detached layout be freed while
    // the Vu object lives on.
    target.channel = null;
    target.mainChannelTime = null;
    target.fontSmall = null;
    target.fontNormal = null;
    target.fontMiddle = null;
    target.fontBig = null;
    target.webView = null;
    target.fontSizeGroup = null;
    target.mainChannelView = null;
  }
}
