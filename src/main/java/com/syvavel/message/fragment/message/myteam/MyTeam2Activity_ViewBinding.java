/*
 * Connects MyTeam2Activity's annotated fields and its click handler to views in the layout, and
 * undoes this on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it. btn_yq and btn_back get debounced listeners that both forward to
 * click, and their views are kept so unbind can remove those listeners. unbind nulls every bound
 * field and may run only once.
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

public class MyTeam2Activity_ViewBinding implements Unbinder {
  private MyTeam2Activity target;

  private View viewBtnYq;

  private View viewBtnBack;

  @UiThread
  public MyTeam2Activity_ViewBinding(MyTeam2Activity target) {
    // With only the activity given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeam2Activity_ViewBinding(final MyTeam2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in the
    // error message.
    target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", RecyclerView.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'rv_main'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_yq, "field 'btn_yq' and method 'click'");
    target.btn_yq = Utils.castView(view, R.id.btn_yq, "field 'btn_yq'", TextView.class);
    viewBtnYq = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
    // passing the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    // btn_back has no field, so only its view is kept, for removing the listener later.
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
    MyTeam2Activity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.myList = null;
    target.rv_main = null;
    target.tv_index = null;
    target.im_bg_null = null;
    target.btn_yq = null;
    target.iv_loaing = null;
    target.tv_titel = null;

    viewBtnYq.setOnClickListener(null);
    viewBtnYq = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
