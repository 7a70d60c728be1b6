/*
 * Binds the views of a SelectTypeActivity screen: two buttons and a background group become
 * activity fields, and the two buttons plus a back view all send their clicks to the activity's
 * onMainTvClick. Each clicked view is also kept here so unbind can remove its listener after
 * clearing the activity's fields; a second unbind throws.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
    private SelectTypeActivity target;

    /**
     * One field per clickable view; only these need detaching in unbind, since bgGroup has no
     * listener.
     */
    private View view7f0c002d;
    private View view7f0c002c;
    private View view7f0c0057;

    @UiThread
    public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_start_shou is absent, naming the field and method in the message, so a
        // missing id surfaces as soon as the binding is built.
        view = Utils.findRequiredView(source, R.id.btn_start_shou, "field 'btnStartShou' and method 'onMainTvClick'");
        target.btnStartShou = Utils.castView(view, R.id.btn_start_shou, "field 'btnStartShou'", Button.class);
        view7f0c002d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMainTvClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start_lanya, "field 'btnStartLanya' and method 'onMainTvClick'");
        target.btnStartLanya = Utils.castView(view, R.id.btn_start_lanya, "field 'btnStartLanya'", Button.class);
        view7f0c002c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMainTvClick(clicked);
            }
        });
        target.bgGroup = Utils.findRequiredViewAsType(source, R.id.bg_group, "field 'bgGroup'", RelativeLayout.class);
        // im_back is found only to receive the shared click handler; it is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onMainTvClick'");
        view7f0c0057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMainTvClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTypeActivity target = this.target;
        // target is nulled right after this check, so any repeat call is sure to hit it and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnStartShou = null;
        target.btnStartLanya = null;
        target.bgGroup = null;

        // Listeners are cleared here because each one holds the final target reference captured in
        // the constructor.
        view7f0c002d.setOnClickListener(null);
        view7f0c002d = null;
        view7f0c002c.setOnClickListener(null);
        view7f0c002c = null;
        view7f0c0057.setOnClickListener(null);
        view7f0c0057 = null;
    }
}
