/*
 * Connects MyTeamActivity to its layout. Four controls (back, start time, qd and end time) are
 * bound to fields, and each gets a debouncing listener that forwards to target.click. The search
 * text, im_bg_null image, tv_index label, RecyclerView and letter index view are bound as plain
 * fields. The clickable views are also held in this class, so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.syvavel.user.ui.myteam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;
import com.syvavel.user.ui.myteam.search.CharIndexView;

/**
 * Binds MyTeamActivity's view fields and routes its clicks to target.click.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the view and remove its
   * listener after those fields are nulled.
   */
  private View viewBtnBack;

  private View viewBtnQd;

  private View viewBtnStartTime;

  private View viewBtnEndTime;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; castView then checks the type, and
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // been posted to the main thread, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click(View), so the activity must tell them apart by
        // the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'btnStartTime' and method 'click'");
    target.btnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'btnStartTime'", TextView.class);
    viewBtnStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qd, "field 'btnQd' and method 'click'");
    target.btnQd = Utils.castView(view, R.id.btn_qd, "field 'btnQd'", TextView.class);
    viewBtnQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'btnEndTime' and method 'click'");
    target.btnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'btnEndTime'", TextView.class);
    viewBtnEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.btnSerch = Utils.findRequiredViewAsType(source, R.id.btn_serch, "field 'btnSerch'", TextView.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    // The RecyclerView field is named myList but its layout id is list, and rv_main is the
    // CharIndexView found at contact_view.
    target.myList = Utils.findRequiredViewAsType(source, R.id.list, "field 'myList'", RecyclerView.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'rv_main'", CharIndexView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnStartTime = null;
    target.btnQd = null;
    target.btnEndTime = null;
    target.btnSerch = null;
    target.im_bg_null = null;
    target.tv_index = null;
    target.myList = null;
    target.rv_main = null;

    // Removing the listeners stops later clicks from reaching the released activity, even if the
    // views outlive this binding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnQd.setOnClickListener(null);
    viewBtnQd = null;
    viewBtnStartTime.setOnClickListener(null);
    viewBtnStartTime = null;
    viewBtnEndTime.setOnClickListener(null);
    viewBtnEndTime = null;
  }
}
