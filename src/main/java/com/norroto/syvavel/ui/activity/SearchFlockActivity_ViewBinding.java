/*
 * Assigns the SearchFlockActivity title bar, number field, search label, result list and refresh
 * container to the activity's fields by resource id, and nulls them again on unbind.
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
import com.norroto.syvavel.ui_view.MyTopBar;

public class SearchFlockActivity_ViewBinding implements Unbinder {
    private SearchFlockActivity target;

    @UiThread
    public SearchFlockActivity_ViewBinding(SearchFlockActivity target) {
        // Convenience form for activities: the decor view is the root, so call it after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFlockActivity_ViewBinding(SearchFlockActivity target, View source) {
        this.target = target;

        // Each call throws IllegalStateException when the id is not found under source or the view
        // has another class; the quoted text names the field in the message.
        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
        target.tvSearchA = Utils.findRequiredViewAsType(source, R.id.tv_search_a, "field 'tvSearchA'", TextView.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFlockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind throws rather than repeating the clears.
        this.target = null;

        target.myTitleView = null;
        target.editNumber = null;
        target.tvSearchA = null;
        target.recyclerList = null;
        target.swipeRefreshLayout = null;
    }
}
