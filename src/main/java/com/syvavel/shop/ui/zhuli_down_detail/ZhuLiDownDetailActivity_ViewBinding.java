/*
 * Looks up views of the activity's layout by id, checks their types and stores them in the
 * activity's fields, so the activity can use them without its own lookups. Five of those views
 * also get a click listener that forwards to the activity's single click method, and the binder
 * keeps a reference to each of those five. unbind reverses this: it clears the activity's view
 * fields and detaches the five listeners, and it may run only once. Binding must run on the UI
 * thread after the activity's content view exists, or the required lookups fail.
 */
package com.syvavel.shop.ui.zhuli_down_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;

public class ZhuLiDownDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ZhuLiDownDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from the btnBack view; the other four view fields
   * below do the same for their own clickable views.
   */
  private View view7f0c0048;

  private View view7f0c005c;

  private View view7f0c0045;

  private View view7f0c006d;

  private View view7f0c0053;

  @UiThread
  public ZhuLiDownDetailActivity_ViewBinding(ZhuLiDownDetailActivity target) {
    // Searches from the window's decor view, so every id in the activity's content hierarchy can
    // be reached; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuLiDownDetailActivity_ViewBinding(final ZhuLiDownDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here at bind time.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f0c0048 = view;
    // All five listeners call the same target.click, so that method must tell the views apart by
    // the clicked view it is given. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // These views get no listener, so lookup and type check are done in one call and no view
    // reference is kept for unbind.
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvZlsc = Utils.findRequiredViewAsType(source, R.id.tv_zlsc, "field 'tvZlsc'", TextView.class);
    target.tvZlrs = Utils.findRequiredViewAsType(source, R.id.tv_zlrs, "field 'tvZlrs'", TextView.class);
    target.tvZlje = Utils.findRequiredViewAsType(source, R.id.tv_zlje, "field 'tvZlje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fq_zl, "field 'btnFqZl' and method 'click'");
    target.btnFqZl = Utils.castView(view, R.id.btn_fq_zl, "field 'btnFqZl'", TextView.class);
    view7f0c005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llGropFqzl = Utils.findRequiredViewAsType(source, R.id.ll_grop_fqzl, "field 'llGropFqzl'", LinearLayout.class);
    target.ll_grop_kcbz = Utils.findRequiredViewAsType(source, R.id.ll_grop_kcbz, "field 'll_grop_kcbz'", LinearLayout.class);
    target.tvSyzlSj = Utils.findRequiredViewAsType(source, R.id.tv_syzl_sj, "field 'tvSyzlSj'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.llGropTime = Utils.findRequiredViewAsType(source, R.id.ll_grop_time, "field 'llGropTime'", LinearLayout.class);
    target.llGropZlxq = Utils.findRequiredViewAsType(source, R.id.ll_grop_zlxq, "field 'llGropZlxq'", LinearLayout.class);
    target.llGropPtgc = Utils.findRequiredViewAsType(source, R.id.ll_grop_ptgc, "field 'llGropPtgc'", LinearLayout.class);
    target.tvPtJs = Utils.findRequiredViewAsType(source, R.id.tv_pt_js, "field 'tvPtJs'", TextView.class);
    target.tv_pt_js2 = Utils.findRequiredViewAsType(source, R.id.tv_pt_js2, "field 'tv_pt_js2'", TextView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_yq, "field 'btnAddYq' and method 'click'");
    target.btnAddYq = Utils.castView(view, R.id.btn_add_yq, "field 'btnAddYq'", TextView.class);
    view7f0c0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_xl_fs = Utils.findRequiredViewAsType(source, R.id.tv_xl_fs, "field 'tv_xl_fs'", TextView.class);
    target.llPinNum = Utils.findRequiredViewAsType(source, R.id.ll_pin_num, "field 'llPinNum'", LinearLayout.class);
    // btn_ljgm1 is bound as a field only and has no click handler, unlike btn_ljgm2 below.
    target.btn_ljgm1 = Utils.findRequiredViewAsType(source, R.id.btn_ljgm1, "field 'btn_ljgm1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ljgm2, "field 'btn_ljgm2' and method 'click'");
    target.btn_ljgm2 = Utils.castView(view, R.id.btn_ljgm2, "field 'btn_ljgm2'", TextView.class);
    view7f0c006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cx_fqzl, "field 'btn_cx_fqzl' and method 'click'");
    target.btn_cx_fqzl = Utils.castView(view, R.id.btn_cx_fqzl, "field 'btn_cx_fqzl'", TextView.class);
    view7f0c0053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ll_zl_sb = Utils.findRequiredViewAsType(source, R.id.ll_zl_sb, "field 'll_zl_sb'", LinearLayout.class);
    target.ll_pay_out = Utils.findRequiredViewAsType(source, R.id.ll_pay_out, "field 'll_pay_out'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a second
    // call hits the throw below.
    ZhuLiDownDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null; code that runs after unbind must not
    // touch them.
    target.btnBack = null;
    target.tvTitel = null;
    target.tvZlsc = null;
    target.tvZlrs = null;
    target.tvZlje = null;
    target.btnFqZl = null;
    target.llGropFqzl = null;
    target.ll_grop_kcbz = null;
    target.tvSyzlSj = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.llGropTime = null;
    target.llGropZlxq = null;
    target.llGropPtgc = null;
    target.tvPtJs = null;
    target.tv_pt_js2 = null;
    target.myList = null;
    target.btnAddYq = null;
    target.tvNum = null;
    target.tv_xl_fs = null;
    target.llPinNum = null;
    target.btn_ljgm1 = null;
    target.btn_ljgm2 = null;
    target.btn_cx_fqzl = null;
    target.ll_zl_sb = null;
    target.ll_pay_out = null;

    // The anonymous listeners capture the activity, so detaching them ends each view's reference
    // to it.
    view7f0c0048.setOnClickListener(null);
    view7f0c0048 = null;
    view7f0c005c.setOnClickListener(null);
    view7f0c005c = null;
    view7f0c0045.setOnClickListener(null);
    view7f0c0045 = null;
    view7f0c006d.setOnClickListener(null);
    view7f0c006d = null;
    view7f0c0053.setOnClickListener(null);
    view7f0c0053 = null;
  }
}
