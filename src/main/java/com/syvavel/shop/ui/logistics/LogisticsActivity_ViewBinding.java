/*
 * Wires a LogisticsActivity to its layout: myListView, tvName, tvNum and rl_null are filled from
 * views found by id, and the back button gets a debounced listener that calls target.click. unbind
 * reverses both steps and fails on a second call.
 */
package com.syvavel.shop.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;
import com.syvavel.shop.view.MyListView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View btnBackView;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Delegates with the window decor view as search root, which contains the content only after
    // it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // myListView must be the app's own MyListView; findRequiredViewAsType throws an
    // IllegalStateException naming the field if the id is missing or the type differs.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", MyListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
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
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.tvName = null;
    target.tvNum = null;
    target.rl_null = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
