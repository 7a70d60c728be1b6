/*
 * Binds IntegralListActivity's view fields and its click method to views from a layout, and undoes
 * those bindings in unbind. The constructor looks up each field by resource id and attaches a
 * debouncing listener to four buttons, all calling target.click. unbind clears the same fields and
 * listeners and can run only once.
 */
package com.syvavel.shop.ui.integral_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralListActivity_ViewBinding implements Unbinder {
  private IntegralListActivity target;

  private View btnBackView;
  private View btnGoShopView;
  private View btnToWebView;
  private View btnToWeb2View;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    // Without a source view, the window's decor view is searched, so the activity's content view
    // has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(final IntegralListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.my_list = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'my_list'", ListView.class);
    target.im_no_order = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'im_no_order'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", RoundedImageView.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_item0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabGrop = Utils.findRequiredViewAsType(source, R.id.tab_grop, "field 'tabGrop'", LinearLayout.class);
    // The four button views are kept in fields so unbind can remove their listeners; every
    // listener routes to the same click method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives too soon after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_shop, "method 'click'");
    btnGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_web, "method 'click'");
    btnToWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_web2, "method 'click'");
    btnToWeb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners leaves no reference between the activity and these views
    // after unbinding.
    target.my_list = null;
    target.im_no_order = null;
    target.tv_name = null;
    target.tv_img = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_item0 = null;
    target.refreshLayout = null;
    target.tabGrop = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnGoShopView.setOnClickListener(null);
    btnGoShopView = null;
    btnToWebView.setOnClickListener(null);
    btnToWebView = null;
    btnToWeb2View.setOnClickListener(null);
    btnToWeb2View = null;
  }
}
