/*
 * Connects a HealthQueryResultActivity to its title bar and query-result text view by looking them
 * up by id, and later detaches them; lookups happen once in a constructor, and unbind may follow
 * only once.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class HealthQueryResultActivity_ViewBinding implements Unbinder {
  private HealthQueryResultActivity target;

  @UiThread
  public HealthQueryResultActivity_ViewBinding(HealthQueryResultActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthQueryResultActivity_ViewBinding(HealthQueryResultActivity target, View source) {
    this.target = target;

    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.tvQueryResult = Utils.findRequiredViewAsType(source, R.id.tv_query_result, "field 'tvQueryResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthQueryResultActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitleView = null;
    target.tvQueryResult = null;
  }
}
