/*
 * Binds BindYqActivity's et_yq_num edit text into etYqNum and forwards taps on btn_back and btn_up
 * to the activity's click method. unbind clears both the field and the two listeners, and may be
 * called only once.
 */
package com.syvavel.user.ui.bind_yq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds BindYqActivity's view fields and routes its clicks to target.click.
 */
public class BindYqActivity_ViewBinding implements Unbinder {
  private BindYqActivity target;

  private View viewBtnBack;

  private View viewBtnUp;

  @UiThread
  public BindYqActivity_ViewBinding(BindYqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindYqActivity_ViewBinding(final BindYqActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no et_yq_num or if that view is not an EditText.
    target.etYqNum = Utils.findRequiredViewAsType(source, R.id.et_yq_num, "field 'etYqNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "method 'click'");
    viewBtnUp = view;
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
    BindYqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means any second unbind hits the check above and
    // throws.
    this.target = null;

    target.etYqNum = null;

    // Detaching listeners drops the anonymous classes that hold the final target reference.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnUp.setOnClickListener(null);
    viewBtnUp = null;
  }
}
