/*
 * Binds the type and more text views of a HistoryClassHeadHolder header row and clears them on
 * unbind.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class HistoryClassHeadHolder_ViewBinding implements Unbinder {
    private HistoryClassHeadHolder target;

    @UiThread
    public HistoryClassHeadHolder_ViewBinding(HistoryClassHeadHolder target, View source) {
        this.target = target;

        // Both lookups are required, so the header layout must contain text views with the ids
        // type and more.
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryClassHeadHolder target = this.target;
        // Any call after the first throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type = null;
        target.more = null;
    }
}
