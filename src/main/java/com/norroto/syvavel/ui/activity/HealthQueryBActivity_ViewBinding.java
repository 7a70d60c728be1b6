/*
 * Connects HealthQueryBActivity's view fields to the views in a root view, and later disconnects
 * them. The constructor resolves the same nine ids as the form screen and assigns each typed view
 * to its field, and unbind nulls them again.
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

public class HealthQueryBActivity_ViewBinding implements Unbinder {
  private HealthQueryBActivity target;

  @UiThread
  public HealthQueryBActivity_ViewBinding(HealthQueryBActivity target) {
    // When no root is given, the window's decor view is used, so every view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthQueryBActivity_ViewBinding(HealthQueryBActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different type throws, with the
    // quoted field name in the message.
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
    HealthQueryBActivity target = this.target;
    // Guards against a repeated unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, and then each bound field is set to null.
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
