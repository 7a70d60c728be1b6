/*
 * Connects MyTeam4Activity to its layout. The constructor looks up eight views by id and stores
 * them in the activity's fields. It then wires seven controls so that each click calls the
 * activity's click method. The click views are kept in fields so unbind can remove their
 * listeners, and unbind also nulls every view field.
 */
package com.syvavel.message.ui.my_team4;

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

public class MyTeam4Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MyTeam4Activity target;

  /**
   * Held only so unbind can detach the listener from each clickable control.
   */
  private View btnBackView;
  private View btnSerchView;
  private View btnYqView;
  private View btnzRightView;
  private View btnLeftView;
  private View btnSubView;
  private View tvSousuoView;

  @UiThread
  public MyTeam4Activity_ViewBinding(MyTeam4Activity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeam4Activity_ViewBinding(final MyTeam4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, instead of leaving the field null.
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", ListView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.tv_cunt = Utils.findRequiredViewAsType(source, R.id.tv_cunt, "field 'tv_cunt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_serch, "method 'click'");
    btnSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yq, "method 'click'");
    btnYqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnz_right, "method 'click'");
    btnzRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'click'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'click'");
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "method 'click'");
    tvSousuoView = view;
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
    MyTeam4Activity target = this.target;
    // A second call finds target already null and throws; nulling it before the fields are cleared
    // keeps that check reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to views from the old layout.
    target.iv_null = null;
    target.tv_null = null;
    target.tv_team = null;
    target.refreshLayout = null;
    target.myListView = null;
    target.et_num = null;
    target.tv_titel = null;
    target.tv_cunt = null;

    // Each stored control loses its listener, which holds the target, before the reference to the
    // control is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSerchView.setOnClickListener(null);
    btnSerchView = null;
    btnYqView.setOnClickListener(null);
    btnYqView = null;
    btnzRightView.setOnClickListener(null);
    btnzRightView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
  }
}
