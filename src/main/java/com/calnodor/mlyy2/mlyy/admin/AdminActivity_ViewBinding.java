/*
 * Connects AdminActivity's view fields and its click handler to the views of its layout through
 * ButterKnife's Utils helpers, and unbind undoes this. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target. The seven clickable views also get a
 * DebouncingOnClickListener that forwards to onMainTvClick, and they are kept in private fields.
 * unbind may be called only once: it clears the target's view fields and detaches those seven
 * listeners.
 */
package com.calnodor.mlyy2.mlyy.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.R;

public class AdminActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private AdminActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners. imBackView has
   * no matching field on the activity.
   */
  private View tvEditView;
  private View btnSaveView;
  private View llPinOneView;
  private View llPinTwoView;
  private View llPinThreeView;
  private View llPinFourView;
  private View imBackView;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole content.
    // AdminActivity binds after setContentView, so the layout is already there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onMainTvClick'");
    // castView checks that the view is a TextView and throws if it is not, so a layout type change
    // fails here at bind time.
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // Each listener passes on the clicked view itself, so onMainTvClick can tell by id which of
    // the seven views fired. The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    // Display-only views are looked up and cast in a single call and get no listener.
    target.iconGroup = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'iconGroup'", RoundedImageView.class);
    target.tvAdminName = Utils.findRequiredViewAsType(source, R.id.tv_admin_name, "field 'tvAdminName'", TextView.class);
    target.tvAdminHeight = Utils.findRequiredViewAsType(source, R.id.tv_admin_height, "field 'tvAdminHeight'", TextView.class);
    target.tvAdminAge = Utils.findRequiredViewAsType(source, R.id.tv_admin_age, "field 'tvAdminAge'", TextView.class);
    target.tvAdminBmi = Utils.findRequiredViewAsType(source, R.id.tv_admin_bmi, "field 'tvAdminBmi'", TextView.class);
    target.tvAdminBmr = Utils.findRequiredViewAsType(source, R.id.tv_admin_bmr, "field 'tvAdminBmr'", TextView.class);
    target.tvAdminBz = Utils.findRequiredViewAsType(source, R.id.tv_admin_bz, "field 'tvAdminBz'", TextView.class);
    target.tvAdminDj = Utils.findRequiredViewAsType(source, R.id.tv_admin_dj, "field 'tvAdminDj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onMainTvClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pin_one, "field 'llPinOne' and method 'onMainTvClick'");
    target.llPinOne = Utils.castView(view, R.id.ll_pin_one, "field 'llPinOne'", LinearLayout.class);
    llPinOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pin_two, "field 'llPinTwo' and method 'onMainTvClick'");
    target.llPinTwo = Utils.castView(view, R.id.ll_pin_two, "field 'llPinTwo'", LinearLayout.class);
    llPinTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pin_three, "field 'llPinThree' and method 'onMainTvClick'");
    target.llPinThree = Utils.castView(view, R.id.ll_pin_three, "field 'llPinThree'", LinearLayout.class);
    llPinThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pin_four, "field 'llPinFour' and method 'onMainTvClick'");
    target.llPinFour = Utils.castView(view, R.id.ll_pin_four, "field 'llPinFour'", LinearLayout.class);
    llPinFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAdminBirthday = Utils.findRequiredViewAsType(source, R.id.tv_admin_birthday, "field 'tvAdminBirthday'", TextView.class);
    target.tvAdminWeight = Utils.findRequiredViewAsType(source, R.id.tv_admin_weight, "field 'tvAdminWeight'", TextView.class);
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
    // im_back gets a listener but no field, because the activity declares none for it.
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
    AdminActivity target = this.target;
    // A second call fails here rather than reaching the listener fields, which would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so the check above catches any later call.
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbinding.
    target.tv_edit = null;
    target.iconGroup = null;
    target.tvAdminName = null;
    target.tvAdminHeight = null;
    target.tvAdminAge = null;
    target.tvAdminBmi = null;
    target.tvAdminBmr = null;
    target.tvAdminBz = null;
    target.tvAdminDj = null;
    target.btnSave = null;
    target.llPinOne = null;
    target.llPinTwo = null;
    target.llPinThree = null;
    target.llPinFour = null;
    target.tvTitel = null;
    target.tvSex = null;
    target.tvAdminBirthday = null;
    target.tvAdminWeight = null;
    target.bgGroup = null;

    // The listeners are removed from the views as well, because each anonymous listener holds the
    // activity through target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llPinOneView.setOnClickListener(null);
    llPinOneView = null;
    llPinTwoView.setOnClickListener(null);
    llPinTwoView = null;
    llPinThreeView.setOnClickListener(null);
    llPinThreeView = null;
    llPinFourView.setOnClickListener(null);
    llPinFourView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
