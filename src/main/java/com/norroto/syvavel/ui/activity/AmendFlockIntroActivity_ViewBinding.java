/*
 * Connects AmendFlockIntroActivity's four view fields to views in its layout by id, and clears
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view. Each lookup throws, naming the field, if the id is missing or the view has another type.
 * unbind may be called once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class AmendFlockIntroActivity_ViewBinding implements Unbinder {
  private AmendFlockIntroActivity target;

  @UiThread
  public AmendFlockIntroActivity_ViewBinding(AmendFlockIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendFlockIntroActivity_ViewBinding(AmendFlockIntroActivity target, View source) {
    this.target = target;

    // The activity's @BindView fields must not be private, because they are assigned directly
    // here.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AmendFlockIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.save = null;
    target.editName = null;
    target.imgDel = null;
  }
}
