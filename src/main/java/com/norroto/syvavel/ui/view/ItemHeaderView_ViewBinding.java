/*
 * Connects ItemHeaderView's headTitle field to its TextView by id, throwing if the view is missing
 * or of the wrong type, and clears the field on a single allowed unbind.
 */
package com.norroto.syvavel.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class ItemHeaderView_ViewBinding implements Unbinder {
    private ItemHeaderView target;

    @UiThread
    public ItemHeaderView_ViewBinding(ItemHeaderView target) {
        this(target, target);
    }

    @UiThread
    public ItemHeaderView_ViewBinding(ItemHeaderView target, View source) {
        this.target = target;

        target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemHeaderView target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
    }
}
