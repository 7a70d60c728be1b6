/*
 * Connects CardDialogActivity's two panel fields to views in its layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws, naming the field, if the view is
 * missing or of another type.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class CardDialogActivity_ViewBinding implements Unbinder {
  private CardDialogActivity target;

  @UiThread
  public CardDialogActivity_ViewBinding(CardDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDialogActivity_ViewBinding(CardDialogActivity target, View source) {
    this.target = target;

    target.rlZui = Utils.findRequiredViewAsType(source, R.id.rl_zui, "field 'rlZui'", RelativeLayout.class);
    target.rl_card_success = Utils.findRequiredViewAsType(source, R.id.rl_card_success, "field 'rl_card_success'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDialogActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlZui = null;
    target.rl_card_success = null;
  }
}
