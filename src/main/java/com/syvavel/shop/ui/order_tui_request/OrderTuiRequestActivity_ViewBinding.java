/*
 * Wires the views of OrderTuiRequestActivity's layout into the activity. The constructor looks up
 * each view by id in a source view and stores fifteen of them into the activity's fields. It also
 * attaches a debouncing click listener to nine views, and every one of them forwards the click to
 * the activity's single click method. Views that carry a listener are also kept in private fields
 * here so that unbind can detach them. Bind once after the layout is set, and unbind at most once,
 * because a second call throws.
 */
package com.syvavel.shop.ui.order_tui_request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;
import com.syvavel.shop.view.MyListView;

public class OrderTuiRequestActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OrderTuiRequestActivity target;

  /**
   * Each private View field holds a view that got a click listener, so unbind can remove it. This
   * includes views with no activity field, such as btn_back, the three delete-image buttons and
   * btn_zjs.
   */
  private View btnCheakView;

  private View btnTypeView;

  private View btnAddImgView;

  private View btnUpView;

  private View btnBackView;

  private View btnDelImg1View;

  private View btnDelImg2View;

  private View btnDelImg3View;

  private View btnZjsView;

  @UiThread
  public OrderTuiRequestActivity_ViewBinding(OrderTuiRequestActivity target) {
    // Uses the window's decor view, the root of the whole window, as the search root. The content
    // view must already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTuiRequestActivity_ViewBinding(final OrderTuiRequestActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the activity whose fields it must
    // clear.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent from source. castView then throws if the view is not an ImageView. A changed id or
    // widget type therefore fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.btn_cheak, "field 'btn_cheak' and method 'click'");
    target.btn_cheak = Utils.castView(view, R.id.btn_cheak, "field 'btn_cheak'", ImageView.class);
    btnCheakView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the one before it. The flag is shared by all such listeners, so a fast double tap on any two
    // bound views produces one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same click method, so click must tell the
        // buttons apart by that view, for example by its id.
        target.click(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no listener.
    target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_type, "field 'btn_type' and method 'click'");
    target.btn_type = Utils.castView(view, R.id.btn_type, "field 'btn_type'", TextView.class);
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.myListView = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'myListView'", MyListView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_img, "field 'btnAddImg' and method 'click'");
    target.btnAddImg = Utils.castView(view, R.id.btn_add_img, "field 'btnAddImg'", ImageView.class);
    btnAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'click'");
    target.btn_up = Utils.castView(view, R.id.btn_up, "field 'btn_up'", TextView.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.v_line = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'v_line'", View.class);
    target.my_scroll = Utils.findRequiredViewAsType(source, R.id.my_scroll, "field 'my_scroll'", ScrollView.class);
    target.ll_isall = Utils.findRequiredViewAsType(source, R.id.ll_isall, "field 'll_isall'", LinearLayout.class);
    target.rlImg1 = Utils.findRequiredViewAsType(source, R.id.rl_img1, "field 'rlImg1'", RelativeLayout.class);
    target.rlImg2 = Utils.findRequiredViewAsType(source, R.id.rl_img2, "field 'rlImg2'", RelativeLayout.class);
    target.rlImg3 = Utils.findRequiredViewAsType(source, R.id.rl_img3, "field 'rlImg3'", RelativeLayout.class);
    // btn_back gets only a listener and no activity field, so btnBackView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_img_1, "method 'click'");
    btnDelImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_img_2, "method 'click'");
    btnDelImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_img_3, "method 'click'");
    btnDelImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zjs, "method 'click'");
    btnZjsView = view;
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
    // Copied into a local before this.target is cleared, so the activity's fields can still be
    // nulled below.
    OrderTuiRequestActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's hold on its layout. Any later use of these
    // fields inside the activity throws a NullPointerException.
    target.btn_cheak = null;
    target.etEdit = null;
    target.btn_type = null;
    target.myListView = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.btnAddImg = null;
    target.btn_up = null;
    target.v_line = null;
    target.my_scroll = null;
    target.ll_isall = null;
    target.rlImg1 = null;
    target.rlImg2 = null;
    target.rlImg3 = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    btnCheakView.setOnClickListener(null);
    btnCheakView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnAddImgView.setOnClickListener(null);
    btnAddImgView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDelImg1View.setOnClickListener(null);
    btnDelImg1View = null;
    btnDelImg2View.setOnClickListener(null);
    btnDelImg2View = null;
    btnDelImg3View.setOnClickListener(null);
    btnDelImg3View = null;
    btnZjsView.setOnClickListener(null);
    btnZjsView = null;
  }
}
