/*
 * Binds the views of an InputTypeActivity3 into its fields and sends clicks from btn_go_candan and
 * im_back to its onMainTvClick method. The constructor finds each view by id under a root view and
 * stores it on the target. It also keeps its own references to the two clickable views so unbind
 * can later detach their listeners. unbind may run only once; it clears the target's fields and
 * both listeners.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.view.LastInputEditText;

public class InputTypeActivity3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private InputTypeActivity3 target;

  /**
   * Kept only so unbind can remove the click listeners; im_back has no field on the target, so
   * imBackView is the only reference held to it.
   */
  private View btnGoCandanView;
  private View imBackView;

  @UiThread
  public InputTypeActivity3_ViewBinding(InputTypeActivity3 target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputTypeActivity3_ViewBinding(final InputTypeActivity3 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description in its message if the id is missing
    // or the view has another type.
    target.head_titel = Utils.findRequiredViewAsType(source, R.id.head_titel, "field 'head_titel'", TextView.class);
    target.edWeight = Utils.findRequiredViewAsType(source, R.id.ed_weight, "field 'edWeight'", LastInputEditText.class);
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
    target.tvTitel1 = Utils.findRequiredViewAsType(source, R.id.tv_titel1, "field 'tvTitel1'", TextView.class);
    target.tvTitel2 = Utils.findRequiredViewAsType(source, R.id.tv_titel2, "field 'tvTitel2'", TextView.class);
    target.tvTitel3 = Utils.findRequiredViewAsType(source, R.id.tv_titel3, "field 'tvTitel3'", TextView.class);
    target.tvTitel4 = Utils.findRequiredViewAsType(source, R.id.tv_titel4, "field 'tvTitel4'", TextView.class);
    target.tv_kg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tv_kg'", TextView.class);
    // btn_go_candan is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_go_candan, "field 'btn_go_candan' and method 'onMainTvClick'");
    target.btn_go_candan = Utils.castView(view, R.id.btn_go_candan, "field 'btn_go_candan'", Button.class);
    btnGoCandanView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a fast double tap calls onMainTvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.input_weight_grop = Utils.findRequiredViewAsType(source, R.id.input_weight_grop, "field 'input_weight_grop'", LinearLayout.class);
    target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTypeActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_titel = null;
    target.edWeight = null;
    target.bgGroup = null;
    target.tvTitel1 = null;
    target.tvTitel2 = null;
    target.tvTitel3 = null;
    target.tvTitel4 = null;
    target.tv_kg = null;
    target.btn_go_candan = null;
    target.iv_gif = null;
    target.input_weight_grop = null;
    target.tv_fx = null;

    // Removing the listeners drops the views' hold on the target through the anonymous listener
    // classes.
    btnGoCandanView.setOnClickListener(null);
    btnGoCandanView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
