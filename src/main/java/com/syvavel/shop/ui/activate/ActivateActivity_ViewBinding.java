/*
 * Connects ActivateActivity's view fields to views found by id. Clicks on four views (back,
 * btn_zjs, the agreement row and submit) are routed to the activity's single click method through
 * debouncing listeners. Each of those four views is also kept in a field of its own so unbind can
 * detach its listener. unbind clears the target first, nulls every bound field, then removes all
 * four listeners. A second call to unbind throws because the target is already gone.
 */
package com.syvavel.shop.ui.activate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.ui.web.WebTools;

public class ActivateActivity_ViewBinding implements Unbinder {
  private ActivateActivity target;

  /**
   * There are four saved view fields, one per click-routed view; they exist only so unbind can
   * detach the listeners.
   */
  private View btnBackView;

  private View btnZjsView;

  private View llXzView;

  private View btnUpView;

  @UiThread
  public ActivateActivity_ViewBinding(ActivateActivity target) {
    // Binding against the decor view requires the content view to be set already, which
    // ActivateActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateActivity_ViewBinding(final ActivateActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the untyped View can also get the listener. A missing id or a
    // wrong type fails here, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // processed, so a quick double tap reaches click only once and cannot toggle the agreement
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference is kept for
    // unbind.
    target.llBgHead = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'llBgHead'", RelativeLayout.class);
    target.btnCheak = Utils.findRequiredViewAsType(source, R.id.btn_cheak, "field 'btnCheak'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_zjs, "field 'btnZjs' and method 'click'");
    target.btnZjs = Utils.castView(view, R.id.btn_zjs, "field 'btnZjs'", TextView.class);
    btnZjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'click'");
    target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
    llXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.imKf = Utils.findRequiredViewAsType(source, R.id.im_kf, "field 'imKf'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebTools.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.btnBack = null;
    target.llBgHead = null;
    target.btnCheak = null;
    target.btnZjs = null;
    target.llXz = null;
    target.btnUp = null;
    target.ll1 = null;
    target.imKf = null;
    target.ll2 = null;
    target.myWeb = null;
    target.tvTitel = null;

    // Listener removal uses the saved views, so it still works after the activity's own fields
    // have been nulled.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnZjsView.setOnClickListener(null);
    btnZjsView = null;
    llXzView.setOnClickListener(null);
    llXzView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
  }
}
