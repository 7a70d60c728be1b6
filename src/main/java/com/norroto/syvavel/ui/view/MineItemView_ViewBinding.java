/*
 * Binds MineItemView's icon, arrow, two divider lines and two text labels from the view itself,
 * and clears all six on unbind; no listeners are added.
 */
package com.norroto.syvavel.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class MineItemView_ViewBinding implements Unbinder {
    private MineItemView target;

    @UiThread
    public MineItemView_ViewBinding(MineItemView target) {
        // The view is both target and source, so these ids must already be among its children when
        // this constructor runs.
        this(target, target);
    }

    @UiThread
    public MineItemView_ViewBinding(MineItemView target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
        // Both dividers are bound as plain Views, so any widget type is accepted for them.
        target.bottomDividerLine = Utils.findRequiredViewAsType(source, R.id.bottomDividerLine, "field 'bottomDividerLine'", View.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.topDividerLine = Utils.findRequiredViewAsType(source, R.id.topDividerLine, "field 'topDividerLine'", View.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineItemView target = this.target;
        // Nulling target first makes a second unbind throw rather than repeat the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.rightArrow = null;
        target.bottomDividerLine = null;
        target.info = null;
        target.topDividerLine = null;
        target.value = null;
    }
}
