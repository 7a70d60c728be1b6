/*
 * Binds four views of ArticleFrament from a caller-supplied root: the recycler view, two image
 * views and the refresh layout. No clicks are bound, so unbind only clears the fields, and only
 * once.
 */
package com.syvavel.home.ui.history.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.lib_home.R;

/**
 * Binds the views and clicks of ArticleFrament by their ids; unbind releases them.
 */
public class ArticleFrament_ViewBinding implements Unbinder {
  private ArticleFrament target;

  @UiThread
  public ArticleFrament_ViewBinding(final ArticleFrament target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", ImageView.class);
    target.im_bg_null = Utils.findRequiredViewAsType(source, R.id.im_bg_null, "field 'im_bg_null'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFrament target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields read null.
    target.recyclerView = null;
    target.iv_loaing = null;
    target.im_bg_null = null;
    target.refreshLayout = null;
  }
}
