/*
 * Binds twenty-three views of FlockDetailActivity by id in a given view tree and sets all of those
 * fields back to null on unbind. The constructor assigns each field directly on the activity, so
 * those fields must be accessible from this package and have the types named here, and the layout
 * must contain every id. unbind works only once; after that the binding holds no activity.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.MyRecyclerView;

public class FlockDetailActivity_ViewBinding implements Unbinder {
  private FlockDetailActivity target;

  @UiThread
  public FlockDetailActivity_ViewBinding(FlockDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlockDetailActivity_ViewBinding(FlockDetailActivity target, View source) {
    // Kept so that unbind can clear the fields of the same activity later.
    this.target = target;

    // The list is looked up as MyRecyclerView, so the layout's recycler_list view must be that
    // class or a subclass, or the lookup throws.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", MyRecyclerView.class);
    target.layoutLookMore = Utils.findRequiredViewAsType(source, R.id.layout_look_more, "field 'layoutLookMore'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Each of the four toggles, togA to togD, is paired by name with a LinearLayout, layoutA to
    // layoutD, and every one of these ids is required.
    target.togA = Utils.findRequiredViewAsType(source, R.id.tog_a, "field 'togA'", ToggleButton.class);
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layoutA'", LinearLayout.class);
    target.togB = Utils.findRequiredViewAsType(source, R.id.tog_b, "field 'togB'", ToggleButton.class);
    target.layoutB = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layoutB'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.togC = Utils.findRequiredViewAsType(source, R.id.tog_c, "field 'togC'", ToggleButton.class);
    target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_c, "field 'layoutC'", LinearLayout.class);
    target.togD = Utils.findRequiredViewAsType(source, R.id.tog_d, "field 'togD'", ToggleButton.class);
    target.layoutD = Utils.findRequiredViewAsType(source, R.id.layout_d, "field 'layoutD'", LinearLayout.class);
    // Each field's declared type must accept the class passed to its lookup; for example,
    // quitFlock and dissolveGroup receive LinearLayouts and copyInstruction receives a TextView.
    target.quitFlock = Utils.findRequiredViewAsType(source, R.id.quitFlock, "field 'quitFlock'", LinearLayout.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.copyInstruction = Utils.findRequiredViewAsType(source, R.id.copyInstruction, "field 'copyInstruction'", TextView.class);
    target.dissolveGroup = Utils.findRequiredViewAsType(source, R.id.dissolveGroup, "field 'dissolveGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlockDetailActivity target = this.target;
    // A second call throws instead of clearing again; the target reference is dropped before any
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no views
    // after unbinding; any new binding needs a matching line both here and in the constructor.
    target.recyclerList = null;
    target.layoutLookMore = null;
    target.tvName = null;
    target.layoutName = null;
    target.tvNumber = null;
    target.layout1 = null;
    target.layout4 = null;
    target.tvIntro = null;
    target.layout = null;
    target.togA = null;
    target.layoutA = null;
    target.togB = null;
    target.layoutB = null;
    target.layout2 = null;
    target.layout3 = null;
    target.togC = null;
    target.layoutC = null;
    target.togD = null;
    target.layoutD = null;
    target.quitFlock = null;
    target.titleBarLayout = null;
    target.copyInstruction = null;
    target.dissolveGroup = null;
  }
}
