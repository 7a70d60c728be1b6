/*
 * Connects ZYSSDetailActivity's view fields to views looked up by id under a root view, and
 * forwards debounced clicks on btn_back to the activity's click method. unbind clears those fields
 * and removes the click listener. A second call throws, because target is set to null the first
 * time.
 */
package com.syvavel.home.ui.zyzs_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.home.ui.zyzs_detail.search.CharIndexView;
import com.syvavel.lib_home.R;

import pl.droidsonroids.gif.GifImageView;

public class ZYSSDetailActivity_ViewBinding implements Unbinder {
  private ZYSSDetailActivity target;

  private View view2131492921;

  @UiThread
  public ZYSSDetailActivity_ViewBinding(ZYSSDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSSDetailActivity_ViewBinding(final ZYSSDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every view bound below.
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.ivLoaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'ivLoaing'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    // Kept so unbind can detach the listener.
    view2131492921 = view;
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
    ZYSSDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main = null;
    target.iv_main = null;
    target.tv_index = null;
    target.tv_titel = null;
    target.ivLoaing = null;

    view2131492921.setOnClickListener(null);
    view2131492921 = null;
  }
}
