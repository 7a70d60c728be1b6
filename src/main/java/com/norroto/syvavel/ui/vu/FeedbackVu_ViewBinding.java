/*
 * Connects a FeedbackVu to its layout. The constructor finds seven required views by id in source
 * and assigns them to the target's fields. If an id is missing or a view has the wrong class,
 * construction fails. unbind nulls the target first and then every field, and a second call throws
 * IllegalStateException because the target is already gone.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class FeedbackVu_ViewBinding implements Unbinder {
  private FeedbackVu target;

  @UiThread
  public FeedbackVu_ViewBinding(FeedbackVu target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.typeSymptom = Utils.findRequiredViewAsType(source, R.id.type_symptom, "field 'typeSymptom'", RadioButton.class);
    target.typeApp = Utils.findRequiredViewAsType(source, R.id.type_app, "field 'typeApp'", RadioButton.class);
    target.fontSizeGroup = Utils.findRequiredViewAsType(source, R.id.fontSizeGroup, "field 'fontSizeGroup'", RadioGroup.class);
    target.feedbackInfo = Utils.findRequiredViewAsType(source, R.id.feedbackInfo, "field 'feedbackInfo'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackVu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    // Nulling the fields releases the form's view references.
    target.titleBarLayout = null;
    target.typeSymptom = null;
    target.typeApp = null;
    target.fontSizeGroup = null;
    target.feedbackInfo = null;
    target.phone = null;
    target.commit = null;
  }
}
