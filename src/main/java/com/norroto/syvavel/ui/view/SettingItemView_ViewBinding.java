/*
 * Links a SettingItemView's five view fields to the child views with matching ids under a source
 * view, and clears them on unbind. The one-argument constructor uses the item itself as the root
 * to search. Each lookup is required, so a missing id or a wrong view type throws at bind time,
 * naming the field in the message.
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

public class SettingItemView_ViewBinding implements Unbinder {
    private SettingItemView target;

    @UiThread
    public SettingItemView_ViewBinding(SettingItemView target) {
        this(target, target);
    }

    @UiThread
    public SettingItemView_ViewBinding(SettingItemView target, View source) {
        this.target = target;

        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
        target.topDividerLine = Utils.findRequiredViewAsType(source, R.id.topDividerLine, "field 'topDividerLine'", View.class);
        target.bottomDividerLine = Utils.findRequiredViewAsType(source, R.id.bottomDividerLine, "field 'bottomDividerLine'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingItemView target = this.target;
        // Unbind works once; a second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the item's references to the bound views.
        target.info = null;
        target.value = null;
        target.rightArrow = null;
        target.topDividerLine = null;
        target.bottomDividerLine = null;
    }
}
