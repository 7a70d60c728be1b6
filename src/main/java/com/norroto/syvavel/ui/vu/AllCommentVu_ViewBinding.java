/*
 * ButterKnife Unbinder for AllCommentVu. The constructor finds each view by id in the inflated
 * root and stores it in the matching package-private field of the target, and unbind sets all of
 * them back to null. findRequiredViewAsType fails at once if an id is missing or its view is of
 * another type, and the quoted field name goes into that error, so a layout change shows up at
 * bind time rather than on first use. ButterKnife.bind in AllCommentVu.inflateLayout finds and
 * builds this class.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

public class AllCommentVu_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which object to clear. It is null once unbind has run.
   */
  private AllCommentVu target;

  @UiThread
  public AllCommentVu_ViewBinding(AllCommentVu target, View source) {
    this.target = target;

    // Every view is required, so activity_all_comment must contain all sixteen ids with these
    // types.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portraitImg, "field 'portraitImg'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.replyNum = Utils.findRequiredViewAsType(source, R.id.replyNum, "field 'replyNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
    target.clearComment = Utils.findRequiredViewAsType(source, R.id.clearComment, "field 'clearComment'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", RecyclerView.class);
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.commentEdit, "field 'commentEdit'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", RelativeLayout.class);
    target.initComment = Utils.findRequiredViewAsType(source, R.id.initComment, "field 'initComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentVu target = this.target;
    // A second unbind throws, so unbind may run only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any target method that uses a view without a null check fails with a
    // NullPointerException. Only the send check and hideSoftInput test for null.
    target.titleBarLayout = null;
    target.portraitImg = null;
    target.nick = null;
    target.comment = null;
    target.time = null;
    target.replyNum = null;
    target.likeNum = null;
    target.clearComment = null;
    target.commentView = null;
    target.fomRefreshLayout = null;
    target.noDataView = null;
    target.contentLayout = null;
    target.commentEdit = null;
    target.send = null;
    target.commentLayout = null;
    target.initComment = null;
  }
}
