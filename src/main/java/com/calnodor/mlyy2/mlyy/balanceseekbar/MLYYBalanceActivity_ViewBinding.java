/*
 * Assigns each view of MLYYBalanceActivity to its field by id, and routes clicks on the two
 * buttons to onMainTvClick. It keeps the two button views so unbind can later remove their
 * listeners and clear every field.
 */
package com.calnodor.mlyy2.mlyy.balanceseekbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.view.HSeekBar;
import com.calnodor.mlyy2.mlyy.view.VerticalSeekBar;

public class MLYYBalanceActivity_ViewBinding implements Unbinder {
  private MLYYBalanceActivity target;

  private View btnGoHomeView;
  private View btnNextView;

  @UiThread
  public MLYYBalanceActivity_ViewBinding(MLYYBalanceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MLYYBalanceActivity_ViewBinding(final MLYYBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is missing from the layout or the view has the
    // wrong type, so layout changes fail here at once.
    target.hSeekbar = Utils.findRequiredViewAsType(source, R.id.h_seekbar, "field 'hSeekbar'", HSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'onMainTvClick'");
    target.btnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'btnGoHome'", Button.class);
    // Kept only so unbind can remove this listener later.
    btnGoHomeView = view;
    // DebouncingOnClickListener drops a second click that arrives too quickly after the first,
    // which guards against starting the next activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onMainTvClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    target.vSeekbar = Utils.findRequiredViewAsType(source, R.id.v_seekbar, "field 'vSeekbar'", VerticalSeekBar.class);
    target.tvHText = Utils.findRequiredViewAsType(source, R.id.tv_h_text, "field 'tvHText'", TextView.class);
    target.imRen = Utils.findRequiredViewAsType(source, R.id.im_ren, "field 'imRen'", ImageView.class);
    target.tvVText = Utils.findRequiredViewAsType(source, R.id.tv_v_text, "field 'tvVText'", TextView.class);
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", LinearLayout.class);
    target.imgTitel = Utils.findRequiredViewAsType(source, R.id.img_titel, "field 'imgTitel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLYYBalanceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.hSeekbar = null;
    target.btnGoHome = null;
    target.btnNext = null;
    target.vSeekbar = null;
    target.tvHText = null;
    target.imRen = null;
    target.tvVText = null;
    target.bgGroup = null;
    target.imgTitel = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
