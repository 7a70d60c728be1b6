/*
 * Binds eight view fields of MyTeam3Activity to views found by id, and routes clicks from seven
 * views to its single click method, which tells them apart by id. Each clickable view is kept in
 * its own field so unbind can remove its listener. unbind also nulls the bound fields and may be
 * called only once.
 */
package com.syvavel.message.ui.my_team3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.message.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeam3Activity_ViewBinding implements Unbinder {
  private MyTeam3Activity target;

  private View view2131492940;

  private View view2131493045;

  private View view2131493093;

  private View view2131493104;

  private View view2131492993;

  private View view2131493057;

  private View view2131493981;

  @UiThread
  public MyTeam3Activity_ViewBinding(MyTeam3Activity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeam3Activity_ViewBinding(final MyTeam3Activity target, View source) {
    this.target = target;

    View view;
    // Every field uses a required lookup, so a layout missing one of these ids, or holding a view
    // of another type, fails at binding instead of leaving a null field.
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", ListView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.tv_cunt = Utils.findRequiredViewAsType(source, R.id.tv_cunt, "field 'tv_cunt'", TextView.class);
    // Each clickable view gets its own DebouncingOnClickListener that forwards to target.click, so
    // rapid repeat clicks are dropped rather than each changing the page.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    // The view is stored before its listener is set so unbind can reach it.
    view2131492940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serch, "method 'click'");
    view2131493045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yq, "method 'click'");
    view2131493093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnz_right, "method 'click'");
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'click'");
    view2131492993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'click'");
    view2131493057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "method 'click'");
    view2131493981 = view;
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
    MyTeam3Activity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no references to views from the unbound layout.
    target.iv_null = null;
    target.tv_null = null;
    target.tv_team = null;
    target.refreshLayout = null;
    target.myListView = null;
    target.et_num = null;
    target.tv_titel = null;
    target.tv_cunt = null;

    // Removing each listener drops its captured reference to the activity, and then the stored
    // view is cleared.
    view2131492940.setOnClickListener(null);
    view2131492940 = null;
    view2131493045.setOnClickListener(null);
    view2131493045 = null;
    view2131493093.setOnClickListener(null);
    view2131493093 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131492993.setOnClickListener(null);
    view2131492993 = null;
    view2131493057.setOnClickListener(null);
    view2131493057 = null;
    view2131493981.setOnClickListener(null);
    view2131493981 = null;
  }
}
