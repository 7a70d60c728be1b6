/*
 * Fills twenty-five view fields of a HistoryClassDetailActivity from a layout root, and later
 * clears them. The constructors do every lookup at once, in the order written. Each lookup must
 * succeed, so the first missing or mistyped view stops construction and leaves the later fields
 * unset. unbind is the matching teardown: it drops the stored activity reference, then nulls every
 * field it filled, so the activity no longer points at these views.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.AudioPlayerView;
import com.norroto.syvavel.ui_view.MyTopBar;

public class HistoryClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind, and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private HistoryClassDetailActivity target;

  @UiThread
  public HistoryClassDetailActivity_ViewBinding(HistoryClassDetailActivity target) {
    // Uses the window's decor view as root, so ids are resolved anywhere in the window, and the
    // layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryClassDetailActivity_ViewBinding(HistoryClassDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the view is not of the requested class.
    target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", RecyclerView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scanNum, "field 'scanNum'", TextView.class);
    target.topHeadLayout = Utils.findRequiredViewAsType(source, R.id.topHeadLayout, "field 'topHeadLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    target.audioPlayerView = Utils.findRequiredViewAsType(source, R.id.audioPlayerView, "field 'audioPlayerView'", AudioPlayerView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", FrameLayout.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.likeImg, "field 'likeImg'", ImageView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", WebView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.weChatCircle = Utils.findRequiredViewAsType(source, R.id.weChatCircle, "field 'weChatCircle'", LinearLayout.class);
    target.syvaVel = Utils.findRequiredViewAsType(source, R.id.syvaVel, "field 'syvaVel'", LinearLayout.class);
    target.bottomHeadLayout = Utils.findRequiredViewAsType(source, R.id.bottomHeadLayout, "field 'bottomHeadLayout'", LinearLayout.class);
    target.historyClassView = Utils.findRequiredViewAsType(source, R.id.historyClassView, "field 'historyClassView'", RecyclerView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", RecyclerView.class);
    target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.listViewLayout, "field 'listViewLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The field name differs from the resource id fom_refresh_layout, and only the quoted field
    // name appears in a failure message.
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.commentEdit, "field 'commentEdit'", EditText.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    // This is the last lookup. A new view field needs a line here and a matching null assignment
    // in unbind, or it keeps its view after unbinding.
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryClassDetailActivity target = this.target;
    // Throws on a second call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding already counts as unbound while the nulling runs.
    this.target = null;

    // Nulls the same twenty-five fields the constructor set, so the activity object no longer
    // holds these views even while it stays reachable.
    target.myTitleView = null;
    target.title = null;
    target.time = null;
    target.labelView = null;
    target.scanNum = null;
    target.topHeadLayout = null;
    target.videoLayout = null;
    target.audioPlayerView = null;
    target.playerLayout = null;
    target.likeImg = null;
    target.likeNum = null;
    target.likeLayout = null;
    target.contentView = null;
    target.weChat = null;
    target.weChatCircle = null;
    target.syvaVel = null;
    target.bottomHeadLayout = null;
    target.historyClassView = null;
    target.commentView = null;
    target.listViewLayout = null;
    target.nestedScrollView = null;
    target.fomRefreshLayout = null;
    target.commentEdit = null;
    target.publish = null;
    target.commentLayout = null;
  }
}
