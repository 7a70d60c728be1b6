/*
 * Binds the identity form of AuthenticationActivity: eleven view fields and four tappable controls
 * whose taps all go to its click method. Views are found under the given root, by default the
 * decor view. Each tapped view is kept here so that unbind can detach its listener and clear the
 * fields again.
 */
package com.syvavel.shop.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View btnFmView;

  private View btnZmView;

  private View btnUpView;

  private View btnBackView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The activity's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view is not of the
    // field's type, with the description string in the message.
    view = Utils.findRequiredView(source, R.id.btn_fm, "field 'btnFm' and method 'click'");
    target.btnFm = Utils.castView(view, R.id.btn_fm, "field 'btnFm'", ImageView.class);
    btnFmView = view;
    // The listener is debounced: a repeat tap that comes before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zm, "field 'btnZm' and method 'click'");
    target.btnZm = Utils.castView(view, R.id.btn_zm, "field 'btnZm'", ImageView.class);
    btnZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click receives the tapped view, so it tells the four controls apart by that view.
        target.click(p0);
      }
    });
    // These fields have no click handler; they are only found and cast.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.imSh = Utils.findRequiredViewAsType(source, R.id.im_sh, "field 'imSh'", ImageView.class);
    target.ll_img_grop = Utils.findRequiredViewAsType(source, R.id.ll_img_grop, "field 'll_img_grop'", LinearLayout.class);
    target.rl_btn_grop = Utils.findRequiredViewAsType(source, R.id.rl_btn_grop, "field 'rl_btn_grop'", RelativeLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The back control has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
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
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above instead of touching
    // cleared fields.
    this.target = null;

    target.btnFm = null;
    target.btnZm = null;
    target.btnUp = null;
    target.etName = null;
    target.etNum = null;
    target.etSex = null;
    target.etTime = null;
    target.imSh = null;
    target.ll_img_grop = null;
    target.rl_btn_grop = null;
    target.tv_message = null;

    // Removing the listeners drops the references from the views back to the activity; the stored
    // views are then released too.
    btnFmView.setOnClickListener(null);
    btnFmView = null;
    btnZmView.setOnClickListener(null);
    btnZmView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
