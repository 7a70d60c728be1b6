/*
 * Binds TargetDialogActivity's seventeen annotated view fields to views in its layout and clears
 * them again in unbind. No click listeners are set here; the close button's listener is attached
 * in the activity's onCreate. Each lookup throws at once if its id is missing or the view has the
 * wrong type, so a layout mismatch shows up at bind time rather than at first use.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class TargetDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second call be detected.
   */
  private TargetDialogActivity target;

  @UiThread
  public TargetDialogActivity_ViewBinding(TargetDialogActivity target) {
    // Uses the window's decor view as the root, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetDialogActivity_ViewBinding(TargetDialogActivity target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view is not of the
    // given class.
    target.targetWeight = Utils.findRequiredViewAsType(source, R.id.target_weight, "field 'targetWeight'", TextView.class);
    target.targetBmr = Utils.findRequiredViewAsType(source, R.id.target_bmr, "field 'targetBmr'", TextView.class);
    target.targetStAge = Utils.findRequiredViewAsType(source, R.id.target_st_age, "field 'targetStAge'", TextView.class);
    target.targetBzWeight = Utils.findRequiredViewAsType(source, R.id.target_bz_weight, "field 'targetBzWeight'", TextView.class);
    target.targetBmi = Utils.findRequiredViewAsType(source, R.id.target_bmi, "field 'targetBmi'", TextView.class);
    // bgGroup is bound as a LinearLayout; onCreate sets its background according to sex.
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", LinearLayout.class);
    target.targetFpdj = Utils.findRequiredViewAsType(source, R.id.target_fpdj, "field 'targetFpdj'", TextView.class);
    target.targetSf = Utils.findRequiredViewAsType(source, R.id.target_sf, "field 'targetSf'", TextView.class);
    target.targetGl = Utils.findRequiredViewAsType(source, R.id.target_gl, "field 'targetGl'", TextView.class);
    target.targetDbll = Utils.findRequiredViewAsType(source, R.id.target_dbll, "field 'targetDbll'", TextView.class);
    target.targetNzzf = Utils.findRequiredViewAsType(source, R.id.target_nzzf, "field 'targetNzzf'", TextView.class);
    target.targetZfl = Utils.findRequiredViewAsType(source, R.id.target_zfl, "field 'targetZfl'", TextView.class);
    target.targetQztz = Utils.findRequiredViewAsType(source, R.id.target_qztz, "field 'targetQztz'", TextView.class);
    target.targetJrl = Utils.findRequiredViewAsType(source, R.id.target_jrl, "field 'targetJrl'", TextView.class);
    target.targetDbl = Utils.findRequiredViewAsType(source, R.id.target_dbl, "field 'targetDbl'", TextView.class);
    target.targetJrll = Utils.findRequiredViewAsType(source, R.id.target_jrll, "field 'targetJrll'", TextView.class);
    // The button is bound only as a field, because its click listener is set in onCreate.
    target.btn_up_weight = Utils.findRequiredViewAsType(source, R.id.btn_up_weight, "field 'btn_up_weight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetDialogActivity target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use its view fields, because every one of them is
    // null.
    target.targetWeight = null;
    target.targetBmr = null;
    target.targetStAge = null;
    target.targetBzWeight = null;
    target.targetBmi = null;
    target.bgGroup = null;
    target.targetFpdj = null;
    target.targetSf = null;
    target.targetGl = null;
    target.targetDbll = null;
    target.targetNzzf = null;
    target.targetZfl = null;
    target.targetQztz = null;
    target.targetJrl = null;
    target.targetDbl = null;
    target.targetJrll = null;
    target.btn_up_weight = null;
  }
}
