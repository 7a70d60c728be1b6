/*
 * Attaches FlockHistoryActivity's list, its swipe-to-refresh container and its title bar to their
 * ids, and nulls the three fields again in unbind.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class FlockHistoryActivity_ViewBinding implements Unbinder {
    private FlockHistoryActivity target;

    @UiThread
    public FlockHistoryActivity_ViewBinding(FlockHistoryActivity target) {
        // Using the decor view as the root means the lookups see whatever content the activity has
        // set, and that content must already include all three ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlockHistoryActivity_ViewBinding(FlockHistoryActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with the field description when the id
        // is missing or the view type differs.
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlockHistoryActivity target = this.target;
        // Guards against a second unbind on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
        target.swipeRefreshLayout = null;
        target.titleBarLayout = null;
    }
}
