/*
 * Binds six views of SelectUserActivity into its fields: title bar, search input, refresh
 * container, user list, side-bar hint label and the IndexBar from the indexlib library. unbind
 * nulls each of them once, and the binding cannot be reused after that.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.norroto.syvavel.ui_view.MyTopBar;

public class SelectUserActivity_ViewBinding implements Unbinder {
    private SelectUserActivity target;

    @UiThread
    public SelectUserActivity_ViewBinding(SelectUserActivity target) {
        // Passes the decor view as the root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectUserActivity_ViewBinding(SelectUserActivity target, View source) {
        this.target = target;

        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", RecyclerView.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        // Lookups run in order and stop at the first missing or mistyped view, so fields bound up
        // to that point stay assigned and later ones are left untouched.
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectUserActivity target = this.target;
        // Fails fast on a second unbind instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.editContent = null;
        target.swipeRefreshLayout = null;
        target.userView = null;
        target.tvSideBarHint = null;
        target.indexBar = null;
    }
}
