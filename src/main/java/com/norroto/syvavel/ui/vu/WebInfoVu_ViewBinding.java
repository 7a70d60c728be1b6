/*
 * Fills the title bar and progress web view fields of a WebInfoVu from a source view, looking each
 * up by id and checking its type. unbind nulls them again. A second unbind throws, because the
 * first call clears the stored target.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.ProgressWebView;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class WebInfoVu_ViewBinding implements Unbinder {
  private WebInfoVu target;

  @UiThread
  public WebInfoVu_ViewBinding(WebInfoVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    // Fails if the webView id is missing under source or its view is not a ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebInfoVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.webView = null;
  }
}
