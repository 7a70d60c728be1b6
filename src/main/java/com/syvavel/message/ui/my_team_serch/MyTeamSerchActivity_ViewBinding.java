/*
 * Connects MyTeamSerchActivity to its layout with ButterKnife. The constructor looks up six views
 * by id into the activity's fields and sends taps on the back and search buttons to the activity's
 * click method, while unbind undoes all of it. The two button views are kept in fields so that
 * their listeners can be removed later.
 */
package com.syvavel.message.ui.my_team_serch;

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

public class MyTeamSerchActivity_ViewBinding implements Unbinder {
  private MyTeamSerchActivity target;

  private View btnBackView;
  private View btnSerchView;

  @UiThread
  public MyTeamSerchActivity_ViewBinding(MyTeamSerchActivity target) {
    // The window's decor view is the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamSerchActivity_ViewBinding(final MyTeamSerchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the field name
    // goes into the message.
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", ListView.class);
    target.tv_titel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tv_titel'", TextView.class);
    target.tv_sousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tv_sousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run click twice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamSerchActivity target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_null = null;
    target.tv_null = null;
    target.refreshLayout = null;
    target.myListView = null;
    target.tv_titel = null;
    target.tv_sousuo = null;

    // Removing the listeners stops the buttons from holding on to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSerchView.setOnClickListener(null);
    btnSerchView = null;
  }
}
