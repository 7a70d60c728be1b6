/*
 * Connects XiaoEPHBActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the matching field,
 * and fails if a view is missing or has another type. unbind sets every field to null and may only
 * run once.
 */
package com.syvavel.home.ui.xiaoephb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XiaoEPHBActivity_ViewBinding implements Unbinder {
  private XiaoEPHBActivity target;

  @UiThread
  public XiaoEPHBActivity_ViewBinding(XiaoEPHBActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoEPHBActivity_ViewBinding(XiaoEPHBActivity target, View source) {
    this.target = target;

    // The string argument names the field and appears in the error when the view cannot be found
    // or cast.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.imSerch = Utils.findRequiredViewAsType(source, R.id.im_serch, "field 'imSerch'", ImageView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", ListView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.im_icon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'im_icon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'name'", TextView.class);
    target.phnum = Utils.findRequiredViewAsType(source, R.id.item_zls_money, "field 'phnum'", TextView.class);
    target.id_limit = Utils.findRequiredViewAsType(source, R.id.id_limit, "field 'id_limit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoEPHBActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitel = null;
    target.imSerch = null;
    target.myList = null;
    target.tv_num = null;
    target.im_icon = null;
    target.name = null;
    target.phnum = null;
    target.id_limit = null;
  }
}
