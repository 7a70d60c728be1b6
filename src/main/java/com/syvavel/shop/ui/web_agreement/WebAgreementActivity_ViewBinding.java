/*
 * ButterKnife binding for WebAgreementActivity. The constructor looks up the title, WebView and
 * loading GIF into the activity's fields, and routes back-button clicks to click through a
 * debouncing listener. unbind clears all of these.
 */
package com.syvavel.shop.ui.web_agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.ui.web.WebTools;

import pl.droidsonroids.gif.GifImageView;

public class WebAgreementActivity_ViewBinding implements Unbinder {
  private WebAgreementActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131492936;

  @UiThread
  public WebAgreementActivity_ViewBinding(WebAgreementActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAgreementActivity_ViewBinding(final WebAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebTools.class);
    target.ivLoaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'ivLoaing'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAgreementActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitel = null;
    target.myWeb = null;
    target.ivLoaing = null;

    // Removing the listener drops the button's reference back to the activity.
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
  }
}
