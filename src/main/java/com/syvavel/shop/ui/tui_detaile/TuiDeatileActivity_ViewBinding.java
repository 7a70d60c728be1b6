/*
 * Binds TuiDeatileActivity's layout. Twenty-six views are stored into activity fields. Seven views
 * get debouncing listeners, and all of them call the activity's click method with the tapped view.
 * Three of the seven (btn_up_kd, btn_cancel, btn_tk_dialog) are also fields. btn_back, btn_up,
 * btn_lxkf and btn_lxkf_2 are reachable only through this class's private references. unbind
 * clears the fields, then the listeners, and refuses to run twice.
 */
package com.syvavel.shop.ui.tui_detaile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;
import com.syvavel.shop.view.MyListView;
import com.syvavel.shop.view.TuiSeekView;

public class TuiDeatileActivity_ViewBinding implements Unbinder {
  private TuiDeatileActivity target;

  /**
   * Each of these seven fields holds a view that got a listener, so unbind can detach it.
   */
  private View btnUpKdView;

  private View btnCancelView;

  private View btnTkDialogView;

  private View btnBackView;

  private View btnUpView;

  private View btnLxkfView;

  private View btnLxkf2View;

  @UiThread
  public TuiDeatileActivity_ViewBinding(TuiDeatileActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiDeatileActivity_ViewBinding(final TuiDeatileActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order. The first missing or mistyped id throws, which leaves the later fields
    // unset and no listeners attached.
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", ScrollView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // my_tui_seek must be a TuiSeekView and myListView a MyListView, or the cast throws.
    target.my_tui_seek = Utils.findRequiredViewAsType(source, R.id.my_tui_seek, "field 'my_tui_seek'", TuiSeekView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_nmoney_zong = Utils.findRequiredViewAsType(source, R.id.tv_nmoney_zong, "field 'tv_nmoney_zong'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tvStateDetaile = Utils.findRequiredViewAsType(source, R.id.tv_state_detaile, "field 'tvStateDetaile'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", MyListView.class);
    target.rl_btn_grop = Utils.findRequiredViewAsType(source, R.id.rl_btn_grop, "field 'rl_btn_grop'", RelativeLayout.class);
    // ed_kd_state and ed_kd_code are EditTexts bound as fields only; no listener is attached to
    // them here.
    target.ed_kd_state = Utils.findRequiredViewAsType(source, R.id.ed_kd_state, "field 'ed_kd_state'", EditText.class);
    target.ed_kd_code = Utils.findRequiredViewAsType(source, R.id.ed_kd_code, "field 'ed_kd_code'", EditText.class);
    target.ll_kd = Utils.findRequiredViewAsType(source, R.id.ll_kd, "field 'll_kd'", LinearLayout.class);
    target.ll_yjdz = Utils.findRequiredViewAsType(source, R.id.ll_yjdz, "field 'll_yjdz'", LinearLayout.class);
    target.ll_view_grop = Utils.findRequiredViewAsType(source, R.id.ll_view_grop, "field 'll_view_grop'", LinearLayout.class);
    // btn_up_kd, btn_cancel and the RelativeLayout btn_tk_dialog are fields and click sources at
    // once, with one lookup serving both roles.
    view = Utils.findRequiredView(source, R.id.btn_up_kd, "field 'btn_up_kd' and method 'click'");
    target.btn_up_kd = Utils.castView(view, R.id.btn_up_kd, "field 'btn_up_kd'", TextView.class);
    btnUpKdView = view;
    // Debounced: a click arriving before the main thread has handled the previous one, on any
    // bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'click'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tk_dialog, "field 'btn_tk_dialog' and method 'click'");
    target.btn_tk_dialog = Utils.castView(view, R.id.btn_tk_dialog, "field 'btn_tk_dialog'", RelativeLayout.class);
    btnTkDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_tk_num is bound as a LinearLayout field but gets no listener, unlike btn_tk_dialog just
    // above it.
    target.btn_tk_num = Utils.findRequiredViewAsType(source, R.id.btn_tk_num, "field 'btn_tk_num'", LinearLayout.class);
    // The back and btn_up views get listeners only, so no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "method 'click'");
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_lxkf and btn_lxkf_2 are separate views with separate ids, so click receives a different
    // view for each.
    view = Utils.findRequiredView(source, R.id.btn_lxkf, "method 'click'");
    btnLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lxkf_2, "method 'click'");
    btnLxkf2View = view;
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
    TuiDeatileActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-six fields. Afterwards any use of them in the activity throws a
    // NullPointerException.
    target.my_scroll = null;
    target.tv_call = null;
    target.my_tui_seek = null;
    target.tvOrderState = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvUser = null;
    target.tvOrderTime = null;
    target.tvOrderNum = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_nmoney_zong = null;
    target.tv_order_id = null;
    target.tvStateDetaile = null;
    target.tvState = null;
    target.myListView = null;
    target.rl_btn_grop = null;
    target.ed_kd_state = null;
    target.ed_kd_code = null;
    target.ll_kd = null;
    target.ll_yjdz = null;
    target.ll_view_grop = null;
    target.btn_up_kd = null;
    target.btn_cancel = null;
    target.btn_tk_dialog = null;
    target.btn_tk_num = null;

    // Each listener captures the activity, so all seven are removed to keep the views from holding
    // it.
    btnUpKdView.setOnClickListener(null);
    btnUpKdView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTkDialogView.setOnClickListener(null);
    btnTkDialogView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnLxkfView.setOnClickListener(null);
    btnLxkfView = null;
    btnLxkf2View.setOnClickListener(null);
    btnLxkf2View = null;
  }
}
