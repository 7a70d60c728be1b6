/*
 * Binds ShopFragment's annotated view fields: the constructor looks up each id in the inflated
 * root and assigns the view, cast to the field's type, to the fragment, and unbind sets the same
 * fields back to null so later callbacks can tell that the view is gone.
 */
package com.norroto.syvavel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyScrollViewB;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.ui_view.MyVierPager;
import com.norroto.syvavel.util.pull.UpPullView;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have been released.
   */
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.btnTautology = Utils.findRequiredViewAsType(source, R.id.btn_tautology, "field 'btnTautology'", TextView.class);
    target.noNetword = Utils.findRequiredViewAsType(source, R.id.no_netword, "field 'noNetword'", RelativeLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", MyVierPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", MyRecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyScrollViewB.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", UpPullView.class);
    target.buttomView = Utils.findRequiredViewAsType(source, R.id.buttom_view, "field 'buttomView'", MainButtomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object no longer refers to the fragment.
    this.target = null;

    // Each field bound in the constructor is set back to null here.
    target.myTitleView = null;
    target.btnTautology = null;
    target.noNetword = null;
    target.viewpage = null;
    target.layout = null;
    target.recyclerList = null;
    target.scroll = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.pulllayout = null;
    target.buttomView = null;
  }
}
