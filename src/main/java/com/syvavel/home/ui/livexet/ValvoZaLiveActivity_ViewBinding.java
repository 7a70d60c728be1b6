/*
 * Binds the activity's three view fields and its back-button click, and undoes both in unbind. The
 * one-argument constructor looks views up from the window's decor view. Every lookup is required,
 * so a view absent from that hierarchy makes binding throw. The back button gets a
 * DebouncingOnClickListener that forwards to the activity's click method, and the button is kept
 * so unbind can detach the listener.
 */
package com.syvavel.home.ui.livexet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class ValvoZaLiveActivity_ViewBinding implements Unbinder {
  private ValvoZaLiveActivity target;

  private View view7f0c0039;

  @UiThread
  public ValvoZaLiveActivity_ViewBinding(ValvoZaLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValvoZaLiveActivity_ViewBinding(final ValvoZaLiveActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    view7f0c0039 = view;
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
    ValvoZaLiveActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.im_bg_null = null;
    target.tv_titel = null;

    view7f0c0039.setOnClickListener(null);
    view7f0c0039 = null;
  }
}
