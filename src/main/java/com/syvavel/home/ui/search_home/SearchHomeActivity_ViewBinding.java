/*
 * Wires SearchHomeActivity's layout views into its fields and sends clicks from six views to its
 * Liveclick method, using ButterKnife helpers. The constructor looks up each view by id under the
 * source root, casts it to the field's type and stores it on the activity. The clickable views are
 * also kept here so that unbind can later detach their listeners. unbind may run only once after
 * construction: it nulls the activity's view fields and clears every listener this class set.
 */
package com.syvavel.home.ui.search_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syvavel.shop.view.FlowLayout;
import com.syvavel.lib_home.R;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private SearchHomeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; bound views without a
   * click handler need no such handle.
   */
  private View tvSousuoView;

  private View btnBackView;

  private View btnDelView;

  private View btnItem1View;

  private View btnItem2View;

  private View btnItem3View;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is absent, so a
    // layout without tv_sousuo stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'Liveclick'");
    // The search box is bound as an EditText field and also wired as a click source, reusing the
    // view found above.
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", EditText.class);
    tvSousuoView = view;
    // The debouncing listener drops a repeated click until the main thread has reset it, so a
    // quick double tap reaches Liveclick once. All six click sources share this behaviour and the
    // same handler, which can tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    // Fields without a click handler are found and cast in one step; a view of the wrong type in
    // the layout raises an exception here.
    target.rl_def_view = Utils.findRequiredViewAsType(source, R.id.rl_def_view, "field 'rl_def_view'", LinearLayout.class);
    target.ll_lsjl = Utils.findRequiredViewAsType(source, R.id.ll_lsjl, "field 'll_lsjl'", LinearLayout.class);
    target.fl_remen = Utils.findRequiredViewAsType(source, R.id.fl_remen, "field 'fl_remen'", FlowLayout.class);
    target.ll_grop = Utils.findRequiredViewAsType(source, R.id.ll_grop, "field 'll_grop'", LinearLayout.class);
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.btn_serch = Utils.findRequiredViewAsType(source, R.id.btn_serch, "field 'btn_serch'", TextView.class);
    // These views are click sources only: the activity gets no field for them, just the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'Liveclick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'Liveclick'");
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item1, "method 'Liveclick'");
    btnItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item2, "method 'Liveclick'");
    btnItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item3, "method 'Liveclick'");
    btnItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSousuo = null;
    target.rl_def_view = null;
    target.ll_lsjl = null;
    target.fl_remen = null;
    target.ll_grop = null;
    target.tlOrder = null;
    target.vp = null;
    target.btn_serch = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnItem1View.setOnClickListener(null);
    btnItem1View = null;
    btnItem2View.setOnClickListener(null);
    btnItem2View = null;
    btnItem3View.setOnClickListener(null);
    btnItem3View = null;
  }
}
