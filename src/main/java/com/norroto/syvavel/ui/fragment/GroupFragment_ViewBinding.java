/*
 * Binds GroupFragment's ten view fields from source by id and type, and nulls them on unbind.
 * These cover the title bar, status view, empty-state views, list, pull-to-refresh and search box
 * with its container. No listeners are set, so clicks on these views must be wired by the
 * fragment.
 */
package com.norroto.syvavel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.MyRecyclerView;

public class GroupFragment_ViewBinding implements Unbinder {
    private GroupFragment target;

    @UiThread
    public GroupFragment_ViewBinding(GroupFragment target, View source) {
        this.target = target;

        // Every type is checked by cast, so the layout must declare exactly these classes or
        // subclasses. A missing id throws with the field name in the message.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.addGroupNow = Utils.findRequiredViewAsType(source, R.id.addGroupNow, "field 'addGroupNow'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", MyRecyclerView.class);
        // statusView is bound as a plain View, so any widget under this id is accepted.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", View.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupFragment target = this.target;
        // A repeat unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.img = null;
        target.msg = null;
        target.addGroupNow = null;
        target.noDataLayout = null;
        target.recyclerList = null;
        target.statusView = null;
        target.swipeRefreshLayout = null;
        target.editName = null;
        target.rlSearch = null;
    }
}
