/*
 * Connects eight view fields of ChooseFlockLiveActivity to the views with matching ids, and later
 * disconnects them. The constructors fill the fields once. unbind may be called only once, when
 * the screen is torn down, and sets the fields back to null so the activity stops referring to its
 * views.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class ChooseFlockLiveActivity_ViewBinding implements Unbinder {
    private ChooseFlockLiveActivity target;

    @UiThread
    public ChooseFlockLiveActivity_ViewBinding(ChooseFlockLiveActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set;
        // otherwise the lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFlockLiveActivity_ViewBinding(ChooseFlockLiveActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field from its description string,
        // if the id is absent or the view has another type. A layout missing any of these ids
        // therefore fails here at once.
        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.editFlockType = Utils.findRequiredViewAsType(source, R.id.edit_flock_type, "field 'editFlockType'", EditText.class);
        target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", EditText.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseFlockLiveActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTitleView = null;
        target.swipeRefreshLayout = null;
        target.recyclerList = null;
        target.layout1 = null;
        target.editFlockType = null;
        target.editType = null;
        target.layout2 = null;
        target.tvNumber = null;
    }
}
