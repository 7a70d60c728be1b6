/*
 * Binds the SetTextSizeActivity title bar and five text labels (tvA, tvB, tvC, tvD and tvF) into
 * the activity, and clears them on unbind.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.MyTopBar;

public class SetTextSizeActivity_ViewBinding implements Unbinder {
    private SetTextSizeActivity target;

    @UiThread
    public SetTextSizeActivity_ViewBinding(SetTextSizeActivity target) {
        // The root is the decor view, so this relies on the layout already being set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetTextSizeActivity_ViewBinding(SetTextSizeActivity target, View source) {
        this.target = target;

        target.myTitleView = Utils.findRequiredViewAsType(source, R.id.my_title_view, "field 'myTitleView'", MyTopBar.class);
        // Each label lookup throws if its id is missing or the view is not a TextView; the quoted
        // field name is what the error reports.
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
        target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
        target.tvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tvF'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTextSizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeated unbind throws.
        this.target = null;

        target.myTitleView = null;
        target.tvA = null;
        target.tvB = null;
        target.tvC = null;
        target.tvD = null;
        target.tvF = null;
    }
}
