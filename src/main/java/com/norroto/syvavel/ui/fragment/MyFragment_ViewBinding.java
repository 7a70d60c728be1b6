/*
 * Connects MyFragment's view fields to the inflated layout. The constructor looks up each id in
 * the source view and assigns it to the matching field. unbind later sets all those fields back to
 * null. An instance of this class is the Unbinder that MyFragment stores in onCreateView and
 * releases in onDestroyView.
 */
package com.norroto.syvavel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; cleared by unbind to mark the binding as released.
   */
  private MyFragment target;

  /**
   * Must be called on the UI thread, after the layout has been inflated into source.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.laytouMyinfo = Utils.findRequiredViewAsType(source, R.id.laytou_myinfo, "field 'laytouMyinfo'", LinearLayout.class);
    target.layoutMyflock = Utils.findRequiredViewAsType(source, R.id.layout_myflock, "field 'layoutMyflock'", LinearLayout.class);
    target.layoutMycourse = Utils.findRequiredViewAsType(source, R.id.layout_mycourse, "field 'layoutMycourse'", LinearLayout.class);
    target.layoutLesson = Utils.findRequiredViewAsType(source, R.id.layout_lesson, "field 'layoutLesson'", LinearLayout.class);
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    target.layoutHealth = Utils.findRequiredViewAsType(source, R.id.layout_health, "field 'layoutHealth'", LinearLayout.class);
    target.layoutSetTvsize = Utils.findRequiredViewAsType(source, R.id.layout_set_tvsize, "field 'layoutSetTvsize'", LinearLayout.class);
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    target.buttomView = Utils.findRequiredViewAsType(source, R.id.buttom_view, "field 'buttomView'", MainButtomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the fragment is no longer referenced from this binding.
    this.target = null;

    target.myTitleView = null;
    target.btnLogin = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvRank = null;
    target.laytouMyinfo = null;
    target.layoutMyflock = null;
    target.layoutMycourse = null;
    target.layoutLesson = null;
    target.layoutCollect = null;
    target.layoutHealth = null;
    target.layoutSetTvsize = null;
    target.layoutSetting = null;
    target.buttomView = null;
  }
}
