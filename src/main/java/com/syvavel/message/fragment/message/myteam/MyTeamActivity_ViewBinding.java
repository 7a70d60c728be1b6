/*
 * Binds MyTeamActivity's views and click handler by id. The two-argument constructor finds each
 * required view in source, stores it in the activity's field, and hooks btn_back and btn_yq to the
 * activity's click method. The one-argument form uses the window's decor view as source, so the
 * content view must already be set. unbind clears all of it once.
 */
package com.syvavel.message.fragment.message.myteam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.message.R;
import com.syvavel.user.ui.myteam.search.CharIndexView;

/**
 * Connects MyTeamActivity's fields and click handler to views found by id; unbind undoes it.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept so unbind can detach the click listener; the same holds for viewBtnYq.
   */
  private View viewBtnBack;

  private View viewBtnYq;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException; the quoted text names the field in that message.
    target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", RecyclerView.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons go to the same click method, which has to tell them apart by the view
        // passed in.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yq, "method 'click'");
    viewBtnYq = view;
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
    MyTeamActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.myList = null;
    target.rv_main = null;
    target.tv_index = null;
    target.im_bg_null = null;
    target.iv_loaing = null;
    target.tv_titel = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnYq.setOnClickListener(null);
    viewBtnYq = null;
  }
}
