/*
 * Binds SerchZYZSActivity's three view fields and routes clicks on the back and search buttons to
 * its Liveclick method. The constructor looks up each view in a source view and fails if one is
 * missing or of the wrong type. unbind reverses this exactly once, clearing the fields and
 * removing the listeners.
 */
package com.syvavel.home.ui.search_zyzs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.lib_home.R;

public class SerchZYZSActivity_ViewBinding implements Unbinder {
  private SerchZYZSActivity target;

  /**
   * The button views are kept so unbind can remove the click listeners installed on them.
   */
  private View btnBackView;
  private View btnSerchView;


  @UiThread
  public SerchZYZSActivity_ViewBinding(SerchZYZSActivity target){
     // Uses the window's decor view as the root, so the activity's content view must already be
     // set.
     this(target,target.getWindow().getDecorView());

  }

  @UiThread
  public SerchZYZSActivity_ViewBinding(final SerchZYZSActivity target , View source) {
    this.target = target;

    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tvSousuo'", EditText.class);
    target.listLive = Utils.findRequiredViewAsType(source, R.id.list_live, "field 'listLive'", ListView.class);
    target.imSerchNull = Utils.findRequiredViewAsType(source, R.id.im_serch_null, "field 'imSerchNull'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'Liveclick'");
    btnBackView = view;
    // Both buttons get a DebouncingOnClickListener that forwards to the same Liveclick method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.Liveclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_serch, "method 'Liveclick'");
    btnSerchView = view;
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
    SerchZYZSActivity target =this .target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvSousuo = null;
    target.listLive = null;
    target.imSerchNull = null;

    btnBackView.setOnClickListener(null);
    btnBackView =null;


    btnSerchView.setOnClickListener(null);
    btnSerchView =null;

  }

}
