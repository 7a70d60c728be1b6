/*
 * Connects a CommentMsgVu to the views of an inflated layout and later disconnects it. The
 * constructor looks up each required view by its ID and stores it in the matching package-visible
 * field. unbind nulls those same fields, so the Vu no longer holds the views. An instance can be
 * unbound only once.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

/**
 * 评论管理
 */
public class CommentMsgVu_ViewBinding implements Unbinder {
    private CommentMsgVu target;

    @UiThread
    public CommentMsgVu_ViewBinding(CommentMsgVu target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the ID is missing from
        // the source view or belongs to a view of another type, so the layout must contain all
        // eight views.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.clearComment = Utils.findRequiredViewAsType(source, R.id.clearComment, "field 'clearComment'", TextView.class);
        target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
        target.remainTime = Utils.findRequiredViewAsType(source, R.id.remainTime, "field 'remainTime'", TextView.class);
        target.commentWarnLayout = Utils.findRequiredViewAsType(source, R.id.commentWarnLayout, "field 'commentWarnLayout'", LinearLayout.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", RecyclerView.class);
        target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentMsgVu target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping these references keeps the Vu from holding the view tree after unbinding.
        target.titleBarLayout = null;
        target.clearComment = null;
        target.warn = null;
        target.remainTime = null;
        target.commentWarnLayout = null;
        target.commentView = null;
        target.fomRefreshLayout = null;
        target.noDataView = null;
    }
}
