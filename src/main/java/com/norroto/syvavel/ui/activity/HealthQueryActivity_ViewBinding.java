/*
 * Connects HealthQueryActivity's view fields to the views in a root view, and later disconnects
 * them. The constructor resolves each id and assigns the typed view to the matching field, and
 * unbind sets those same fields back to null.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;

public class HealthQueryActivity_ViewBinding implements Unbinder {
  private HealthQueryActivity target;

  @UiThread
  public HealthQueryActivity_ViewBinding(HealthQueryActivity target) {
    // The single-argument form uses the window's decor view as the root, so the lookups cover the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthQueryActivity_ViewBinding(HealthQueryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, using
    // the quoted text to name the failing field.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", EditText.class);
    target.editHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'editHeight'", EditText.class);
    target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", MyRecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthQueryActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.myTitleView = null;
    target.editName = null;
    target.tvGender = null;
    target.editAge = null;
    target.editHeight = null;
    target.editWeight = null;
    target.recyclerList = null;
    target.editContent = null;
    target.btnBottom = null;
  }
}
