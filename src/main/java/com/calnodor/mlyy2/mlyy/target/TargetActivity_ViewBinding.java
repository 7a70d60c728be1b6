/*
 * Looks up the views of a TargetActivity layout, stores eighteen of them in the activity's fields
 * and gives sixteen others a click listener that forwards to the activity's onMainTvClick. The
 * constructor does all lookups and wiring at once, and unbind undoes them. The binder keeps its
 * own reference to each clickable view, because the activity has no fields for them and unbind
 * must reach them to detach the listeners. A binder works once: after unbind it holds no target
 * and a second unbind throws.
 */
package com.calnodor.mlyy2.mlyy.target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

/**
 * Implements Butterknife's Unbinder, so the owner keeps the instance returned at bind time and
 * calls unbind when its views go away.
 */
public class TargetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private TargetActivity target;

  /**
   * Each of these sixteen fields holds a view that got a click listener in the constructor. They
   * are read only by unbind, which clears each listener and then drops the reference.
   */
  private View view2131297302;

  private View view2131296376;

  private View view2131296406;

  private View view2131296411;

  private View view2131296412;

  private View view2131296322;

  private View view2131296460;

  private View view2131296415;

  private View view2131296414;

  private View view2131296413;

  private View view2131296407;

  private View view2131296410;

  private View view2131296404;

  private View view2131296405;

  private View view2131296408;

  private View view2131296403;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The layout
   * must already be set on the activity, or the required lookups below throw.
   */
  @UiThread
  public TargetActivity_ViewBinding(TargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same bindings can be resolved inside any view tree that
   * contains these ids.
   */
  @UiThread
  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view. It is copied into its own field
    // before being reassigned, so no reference is lost.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView. The quoted text names the field in that error message.
    target.targetWeight = Utils.findRequiredViewAsType(source, R.id.target_weight, "field 'targetWeight'", TextView.class);
    target.targetBmr = Utils.findRequiredViewAsType(source, R.id.target_bmr, "field 'targetBmr'", TextView.class);
    target.targetStAge = Utils.findRequiredViewAsType(source, R.id.target_st_age, "field 'targetStAge'", TextView.class);
    target.targetBzWeight = Utils.findRequiredViewAsType(source, R.id.target_bz_weight, "field 'targetBzWeight'", TextView.class);
    target.targetBmi = Utils.findRequiredViewAsType(source, R.id.target_bmi, "field 'targetBmi'", TextView.class);
    // Unlike its neighbours, this field is bound as a RelativeLayout. A layout that declares this
    // id with another view type fails at bind time here, not later in the activity.
    target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
    target.targetFpdj = Utils.findRequiredViewAsType(source, R.id.target_fpdj, "field 'targetFpdj'", TextView.class);
    target.tv_notfi = Utils.findRequiredViewAsType(source, R.id.tv_notfi, "field 'tv_notfi'", TextView.class);
    target.targetSf = Utils.findRequiredViewAsType(source, R.id.target_sf, "field 'targetSf'", TextView.class);
    target.targetGl = Utils.findRequiredViewAsType(source, R.id.target_gl, "field 'targetGl'", TextView.class);
    target.targetDbll = Utils.findRequiredViewAsType(source, R.id.target_dbll, "field 'targetDbll'", TextView.class);
    target.targetNzzf = Utils.findRequiredViewAsType(source, R.id.target_nzzf, "field 'targetNzzf'", TextView.class);
    target.targetZfl = Utils.findRequiredViewAsType(source, R.id.target_zfl, "field 'targetZfl'", TextView.class);
    target.targetQztz = Utils.findRequiredViewAsType(source, R.id.target_qztz, "field 'targetQztz'", TextView.class);
    target.targetJrl = Utils.findRequiredViewAsType(source, R.id.target_jrl, "field 'targetJrl'", TextView.class);
    target.targetDbl = Utils.findRequiredViewAsType(source, R.id.target_dbl, "field 'targetDbl'", TextView.class);
    target.targetJrll = Utils.findRequiredViewAsType(source, R.id.target_jrll, "field 'targetJrll'", TextView.class);
    // This is the last field assignment. Everything after it only wires clicks, and none of those
    // views are stored on the activity.
    target.im_input_type = Utils.findRequiredViewAsType(source, R.id.im_input_type, "field 'im_input_type'", ImageView.class);
    // findRequiredView only checks that the view exists, since the handler takes a plain View. The
    // text in quotes names the receiving method for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_target_bmr, "method 'onMainTvClick'");
    view2131297302 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The activity's handler therefore runs
    // once for a quick double tap instead of twice. The anonymous class captures target, which is
    // why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so the single handler can tell the sixteen sources apart by
        // their ids.
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_target_st_age, "method 'onMainTvClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_bz_weight, "method 'onMainTvClick'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_bmi, "method 'onMainTvClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_fp_dj, "method 'onMainTvClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    // The back button shares the same handler as the info icons, so onMainTvClick must also handle
    // the back action.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    // The weight update button is routed through the same handler as well, not a separate method.
    view = Utils.findRequiredView(source, R.id.btn_up_weight, "method 'onMainTvClick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_jrll, "method 'onMainTvClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_sf, "method 'onMainTvClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_gl, "method 'onMainTvClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_dbll, "method 'onMainTvClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_nzzf, "method 'onMainTvClick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_zfl, "method 'onMainTvClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_qztz, "method 'onMainTvClick'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_target_jrl, "method 'onMainTvClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
    // This last binding follows the same steps as the ones before it. Adding a clickable view
    // means a new field here, a lookup and listener in this constructor, and a matching clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.im_target_dbl, "method 'onMainTvClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMainTvClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the method still has the
    // activity to reset.
    TargetActivity target = this.target;
    // A second unbind finds null here and throws, instead of running setOnClickListener on view
    // fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so the binder stops referencing the activity even if a later
    // step throws.
    this.target = null;

    // Nulls every field set in the constructor, so code running after unbind sees null instead of
    // a detached view.
    target.targetWeight = null;
    target.targetBmr = null;
    target.targetStAge = null;
    target.targetBzWeight = null;
    target.targetBmi = null;
    target.bgGroup = null;
    target.targetFpdj = null;
    target.tv_notfi = null;
    target.targetSf = null;
    target.targetGl = null;
    target.targetDbll = null;
    target.targetNzzf = null;
    target.targetZfl = null;
    target.targetQztz = null;
    target.targetJrl = null;
    target.targetDbl = null;
    target.targetJrll = null;
    target.im_input_type = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. Setting the field to null then releases the view from this binder too.
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
