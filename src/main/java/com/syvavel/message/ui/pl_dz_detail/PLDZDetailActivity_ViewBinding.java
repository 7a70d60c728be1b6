/*
 * Binds PLDZDetailActivity's refresh layout, list, input box, input group and send button by id.
 * It also hooks v_show and btn_back to the activity's click method. v_show is both a field and a
 * click source. The one-argument form searches the window's decor view. unbind nulls the fields,
 * removes both listeners and may run only once.
 */
package com.syvavel.message.ui.pl_dz_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.message.R;

/**
 * Connects PLDZDetailActivity's fields and click handler to views found by id; unbind undoes it.
 */
public class PLDZDetailActivity_ViewBinding implements Unbinder {
  private PLDZDetailActivity target;

  private View viewBtnBack;

  /**
   * Held beside target.v_show so unbind can remove the listener after the field is nulled.
   */
  private View viewVShow;

  @UiThread
  public PLDZDetailActivity_ViewBinding(PLDZDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLDZDetailActivity_ViewBinding(final PLDZDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The recyclerView field comes from the view with id myListView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'recyclerView'", RecyclerView.class);
    target.et_ly = Utils.findRequiredViewAsType(source, R.id.et_ly, "field 'et_ly'", EditText.class);
    // The message text names both uses, so a missing v_show reports both the field and the method.
    view = Utils.findRequiredView(source, R.id.v_show, "field 'v_show' and method 'click'");
    target.v_show = view;
    viewVShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_ly_grop = Utils.findRequiredViewAsType(source, R.id.rl_ly_grop, "field 'rl_ly_grop'", RelativeLayout.class);
    // btn_send is only bound here; no listener is set on it, so its clicks are handled elsewhere.
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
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
    PLDZDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.et_ly = null;
    target.v_show = null;
    target.rl_ly_grop = null;
    target.btn_send = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewVShow.setOnClickListener(null);
    viewVShow = null;
  }
}
