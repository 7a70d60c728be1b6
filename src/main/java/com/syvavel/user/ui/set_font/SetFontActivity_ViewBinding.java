/*
 * Binds SetFontActivity's four views into its fields and sends back-button clicks to its click
 * method; unbind clears the fields and the listener.
 */
package com.syvavel.user.ui.set_font;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.view.fontsliderbar.FontSliderBar;

public class SetFontActivity_ViewBinding implements Unbinder {
  private SetFontActivity target;

  private View viewBtnBack;

  @UiThread
  public SetFontActivity_ViewBinding(SetFontActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFontActivity_ViewBinding(final SetFontActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted name appears in that error.
    target.fontSliderBar = Utils.findRequiredViewAsType(source, R.id.fontSliderBar, "field 'fontSliderBar'", FontSliderBar.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent3, "field 'tvContent3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFontActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontSliderBar = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;

    // The listener is removed so the button no longer keeps the activity reachable.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
