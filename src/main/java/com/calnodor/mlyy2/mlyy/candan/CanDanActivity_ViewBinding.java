/*
 * Binds the views of a CanDanActivity by id and sends clicks from four views to its onMainTvClick.
 * btn_open and tv_name are stored on the target and are also clickable. im_back and tv_go_card are
 * only clickable, so their views are kept solely here for unbind. unbind may run once; it nulls
 * the three target fields and detaches all four listeners.
 */
package com.calnodor.mlyy2.mlyy.candan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.view.MyListView;

public class CanDanActivity_ViewBinding implements Unbinder {
  private CanDanActivity target;

  /**
   * References to every view given a listener, kept so unbind can detach them.
   */
  private View btnOpenView;
  private View tvNameView;
  private View imBackView;
  private View tvGoCardView;

  @UiThread
  public CanDanActivity_ViewBinding(CanDanActivity target) {
    // With the decor view as root, ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanDanActivity_ViewBinding(final CanDanActivity target, View source) {
    this.target = target;

    View view;
    target.llContnet = Utils.findRequiredViewAsType(source, R.id.ll_contnet, "field 'llContnet'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onMainTvClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // The debouncing listener drops a click that comes before the previous one has been released,
    // so a fast double tap reaches onMainTvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onMainTvClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_card, "method 'onMainTvClick'");
    tvGoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTvClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanDanActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContnet = null;
    target.btnOpen = null;
    target.tvName = null;

    // Detaching the listeners drops the views' hold on the target through the anonymous listener
    // classes.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvGoCardView.setOnClickListener(null);
    tvGoCardView = null;
  }
}
