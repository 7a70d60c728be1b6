/*
 * ButterKnife binding for HistoryClassItemHolder: the constructor finds each of the ten views in
 * the source view and stores it in the holder's matching field, and unbind clears them all. The
 * holder may only be used between these two calls.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.RoundRelativeLayout;

public class HistoryClassItemHolder_ViewBinding implements Unbinder {
  private HistoryClassItemHolder target;

  @UiThread
  public HistoryClassItemHolder_ViewBinding(HistoryClassItemHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view's class does not match, so the
    // layout must match these types exactly.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", RecyclerView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.videoTag = Utils.findRequiredViewAsType(source, R.id.videoTag, "field 'videoTag'", TextView.class);
    target.videoTagLayout = Utils.findRequiredViewAsType(source, R.id.videoTagLayout, "field 'videoTagLayout'", FrameLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", RoundRelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    // Checks only that the view exists, with no type check, matching the View field.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryClassItemHolder target = this.target;
    // Throws on a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared, so any getter on the holder returns null after unbind.
    target.select = null;
    target.title = null;
    target.labelView = null;
    target.infoLayout = null;
    target.image = null;
    target.videoTag = null;
    target.videoTagLayout = null;
    target.imageLayout = null;
    target.contentLayout = null;
    target.dividerLine = null;
  }
}
