/*
 * Binds LinkActivity's btn_jianjie, btn_jiemu and btn_video both as fields and as click sources,
 * plus btn_back as a click source only. All four taps go to target.click. unbind clears the three
 * fields and four listeners, and may be called only once.
 */
package com.syvavel.user.ui.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.user.R;

/**
 * Binds LinkActivity's view fields and routes its clicks to target.click.
 */
public class LinkActivity_ViewBinding implements Unbinder {
  private LinkActivity target;

  private View viewBtnBack;

  private View viewBtnJianjie;

  private View viewBtnJiemu;

  private View viewBtnVideo;

  @UiThread
  public LinkActivity_ViewBinding(LinkActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkActivity_ViewBinding(final LinkActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener, and the description names both, so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_jianjie, "field 'btnJianjie' and method 'click'");
    // castView throws if the view is not a TextView, so btnJianjie is never assigned a view of
    // another type.
    target.btnJianjie = Utils.castView(view, R.id.btn_jianjie, "field 'btnJianjie'", TextView.class);
    viewBtnJianjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiemu, "field 'btnJiemu' and method 'click'");
    target.btnJiemu = Utils.castView(view, R.id.btn_jiemu, "field 'btnJiemu'", TextView.class);
    viewBtnJiemu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This field keeps its underscore name btn_video, unlike the other two, and the error text
    // names it as written.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'click'");
    target.btn_video = Utils.castView(view, R.id.btn_video, "field 'btn_video'", TextView.class);
    viewBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any further unbind throw.
    this.target = null;

    target.btnJianjie = null;
    target.btnJiemu = null;
    target.btn_video = null;

    // Listeners are detached so the views stop referencing closures over the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnJianjie.setOnClickListener(null);
    viewBtnJianjie = null;
    viewBtnJiemu.setOnClickListener(null);
    viewBtnJiemu = null;
    viewBtnVideo.setOnClickListener(null);
    viewBtnVideo = null;
  }
}
