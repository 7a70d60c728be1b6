/*
 * Connects WebAgreementActivity to its layout. The constructor looks up the title, web view and
 * loading image by id under a root view and assigns them to the activity's fields. It also routes
 * back-button clicks to the activity's click method. unbind reverses all of it.
 */
package com.syvavel.user.ui.web_agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

import pl.droidsonroids.gif.GifImageView;

public class WebAgreementActivity_ViewBinding implements Unbinder {
  private WebAgreementActivity target;

  private View btnBack;

  @UiThread
  public WebAgreementActivity_ViewBinding(WebAgreementActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAgreementActivity_ViewBinding(final WebAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, naming the field in
    // the message.
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebTools.class);
    target.ivLoaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'ivLoaing'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBack = view;
    // The debouncing listener drops rapid repeated clicks before passing one on to click.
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
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitel = null;
    target.myWeb = null;
    target.ivLoaing = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
