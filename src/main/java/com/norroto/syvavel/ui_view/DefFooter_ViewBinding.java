/*
 * Fills the footerLayout FrameLayout field of a DefFooter by id and type, and nulls it on unbind.
 * The one-argument constructor passes the target as its own source view, so the lookup searches
 * the footer's own view hierarchy. A second unbind throws.
 */
package com.norroto.syvavel.ui_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class DefFooter_ViewBinding implements Unbinder {

    private DefFooter target;

    @UiThread
    public DefFooter_ViewBinding(DefFooter target) {
        this(target, target);
    }

    @UiThread
    public DefFooter_ViewBinding(DefFooter target, View source) {
        this.target = target;

        target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footerLayout, "field 'footerLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefFooter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.footerLayout = null;
    }
}
